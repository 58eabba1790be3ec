// Stand-in for com.facebook.CallbackManager (Facebook SDK), which cannot run here. The
// LoginManager stand-in answers without starting any activity, so there are no activity results
// to route: onActivityResult handles nothing and returns false.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
