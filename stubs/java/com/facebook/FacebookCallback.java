// Stand-in for com.facebook.FacebookCallback (Facebook SDK), which cannot run here: how a log in
// ends (see login.LoginManager).
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
