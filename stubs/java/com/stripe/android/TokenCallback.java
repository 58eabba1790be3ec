// Stand-in for com.stripe.android.TokenCallback (Stripe SDK), which cannot reach Stripe from here:
// how Stripe.createToken ends.
package com.stripe.android;

import com.stripe.android.model.Token;

public interface TokenCallback {
    void onSuccess(Token token);

    void onError(Exception error);
}
