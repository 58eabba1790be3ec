// Stand-in for com.facebook.login.LoginManager (Facebook SDK), which cannot run here: no Facebook
// app or servers. Log in answers, posted on the main looper, through the callback registered with
// registerCallback:
// - system property "facebook.stub.token" set: onSuccess with an AccessToken for that token and the
//   user id from "facebook.stub.userid" (default "1000000000"); it also becomes
//   AccessToken.getCurrentAccessToken();
// - not set: onCancel (as when the user closes the Facebook dialog).
// logOut() clears the current token.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    public static final String TOKEN_PROPERTY = "facebook.stub.token";
    public static final String USER_ID_PROPERTY = "facebook.stub.userid";

    private static LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        final String token = System.getProperty(TOKEN_PROPERTY);
        final String userId = System.getProperty(USER_ID_PROPERTY, "1000000000");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (token == null || token.isEmpty()) {
                if (target != null) {
                    target.onCancel();
                }
                return;
            }
            AccessToken accessToken = new AccessToken(token, userId);
            AccessToken.setCurrentAccessToken(accessToken);
            if (target != null) {
                target.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
