// Stand-in for com.stripe.android.Stripe (Stripe SDK), which cannot reach Stripe's servers from
// here. createToken answers on the main looper: while the billing switch (stubs.billing.Billing)
// is unpaid, which is the default, it fails with a card-declined error; when it says paid, it
// succeeds with a Token for the card. A card that fails local validation is refused either way.
package com.stripe.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import stubs.billing.Billing;

public class Stripe {

    private final String publishableKey;

    public Stripe(Context context, String publishableKey) {
        this.publishableKey = publishableKey;
    }

    public void createToken(final Card card, final TokenCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (card == null || !card.validateCard()) {
                callback.onError(new Exception("Your card's details are invalid."));
            } else if (!Billing.isPaid()) {
                callback.onError(new Exception("Your card was declined."));
            } else {
                callback.onSuccess(new Token("tok_stub_" + Long.toHexString(System.nanoTime()), card));
            }
        });
    }
}
