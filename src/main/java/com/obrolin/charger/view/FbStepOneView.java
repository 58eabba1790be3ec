/*
 * Facebook step callbacks: token info received, verification success or error, and OTP sent.
 */
package com.obrolin.charger.view;

import com.velravik.rest.common.models.v1.facebook.FacebookTokenInfoModel;

public interface FbStepOneView extends LoadView {
    void onFacebookTokenInfoModel(FacebookTokenInfoModel model);

    void onVeritySuccess();
    void onVerifyError();
    void onSendOtpSuccess();
}
