package com.obrolin.charger.data.entities;

/**
 * Reply of stripe_pay_deposit. A non-null result means the deposit was paid; its content is not
 * read.
 */
public class PayDepositModel {

    private Object result;

    public Object getResult() {
        return result;
    }
}
