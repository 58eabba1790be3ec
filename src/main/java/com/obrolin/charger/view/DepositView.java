/*
 * Adds one render callback to LoadView, taking a string key and an int value.
 */
package com.obrolin.charger.view;

public interface DepositView extends LoadView {
    void render(String key,int value);
}
