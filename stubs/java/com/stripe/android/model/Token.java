// Stand-in for com.stripe.android.model.Token (Stripe SDK), which cannot reach Stripe from here:
// the id of a tokenized card and the card it stands for.
package com.stripe.android.model;

public class Token {

    private final String id;
    private final Card card;

    public Token(String id, Card card) {
        this.id = id;
        this.card = card;
    }

    public String getId() {
        return id;
    }

    public Card getCard() {
        return card;
    }
}
