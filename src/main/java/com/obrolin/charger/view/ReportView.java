/*
 * One render callback taking an order id string.
 */
package com.obrolin.charger.view;

public interface ReportView extends LoadView {
    void render(String orderId);
}
