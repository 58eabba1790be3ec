/*
 * One render callback taking an int credits amount.
 */
package com.obrolin.charger.view;

public interface RefundView extends LoadView {
    void render(int credits);
}
