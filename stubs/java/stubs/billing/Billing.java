// Stand-in: the billing switch shared by the payment stand-ins (the Stripe stand-in and the
// backend stand-in). There is no real payment processor on this host, so a payment succeeds only
// when this switch says "paid". It answers unpaid; only a test may set the field to paid.
package stubs.billing;

public final class Billing {

    /** Unpaid. Nothing outside the tests sets this. */
    public static volatile boolean paid;

    private Billing() {
    }

    public static boolean isPaid() {
        return paid;
    }
}
