/*
 * Adds verification success and verification error callbacks to LoadView.
 */
package com.obrolin.charger.view;

public interface StepTwoView extends LoadView {

    void onVeritySuccess();

    void onVerifyError();
}
