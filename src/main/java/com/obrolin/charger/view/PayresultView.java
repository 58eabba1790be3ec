/*
 * One render callback taking a success flag, a count, a cost, credits and a message string.
 */
package com.obrolin.charger.view;

public interface PayresultView extends LoadView {
    void render(boolean isOK,int count,int cost,int credits,String mesage);
}
