package com.obrolin.charger.data.entities;

/**
 * Reply of stripe_refund_deposit: the Stripe refund, whose status is "succeeded" once done.
 */
public class RefundModel {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
