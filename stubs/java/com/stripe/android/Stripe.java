// Stand-in for com.stripe.android.Stripe (Stripe SDK), which cannot reach Stripe's servers from
// here. createToken answers on the main looper: while the billing switch (stubs.billing.Billing)
// is unpaid, which is the default, it fails with a card-declined error; when it says paid, it
// succeeds with a Token for the card, named tok_<brand>_<last four digits> as the backend
// stand-in reads it. A card that fails local validation is refused either way.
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
                String digits = card.getNumber().replaceAll("[\\s-]", "");
                callback.onSuccess(new Token("tok_" + brand(digits) + "_"
                        + digits.substring(digits.length() - 4), card));
            }
        });
    }

    /** The card network told by the number's leading digits. */
    private static String brand(String digits) {
        if (digits.startsWith("4")) {
            return "visa";
        }
        if (digits.matches("(5[1-5]|2[2-7]).*")) {
            return "mastercard";
        }
        if (digits.matches("3[47].*")) {
            return "amex";
        }
        if (digits.startsWith("35")) {
            return "jcb";
        }
        return "card";
    }
}
