/*
 * Base contract that the other view interfaces extend: view setup, access to the Activity and
 * Context, loading indicators, errors, messages, logout and exit.
 */
package com.obrolin.charger.view;

import android.app.Activity;
import android.content.Context;

import com.velravik.rest.common.models.v1.error.ErrorContentModel;

public interface LoadView {
    void initView();

    Activity activity();

    Context context();

    void showLoading();

    void hideLoading();

    void error(String methodCaller, int responseCode);

    void showMsg(String message);

    /**
     * By default this sends the model's message to showErrorMessage, not to showMsg(String).
     */
    default void showMsg(ErrorContentModel model) {
        showErrorMessage(model.getMessage());
    }

    void showErrorMessage(String message);

    void logout(ErrorContentModel model);

    void exit();
}
