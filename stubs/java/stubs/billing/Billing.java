// Stand-in: the billing switch shared by the payment stand-ins (Stripe here, the backend stand-in
// later). There is no real payment processor on this host, so a payment succeeds only when this
// switch says "paid". It answers unpaid by default.
//
// Setting: system property "billing.stub.paid" ("true" turns it on at start-up); tests can also
// call Billing.setPaid(true) and must reset it afterwards.
package stubs.billing;

public final class Billing {

    /** Unpaid unless the system property turns it on. */
    public static volatile boolean paid = Boolean.getBoolean("billing.stub.paid");

    private Billing() {
    }

    public static boolean isPaid() {
        return paid;
    }

    public static void setPaid(boolean value) {
        paid = value;
    }
}
