/*
 * Declares two Retrofit POST calls that each send a request model as the body and emit the
 * resulting TxnModel through a Flowable.
 */
package com.velravik.rest.credit.v1;

import com.velravik.rest.common.models.v1.credit.CreditRefundModel;
import com.velravik.rest.common.models.v1.credit.CreditTopupModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AndroidCreditClient {
    @POST("/v1/credit")
    Flowable<TxnModel> createCredit(@Body CreditTopupModel creditTopupModel);

    /**
     * Refunds go to the credit-refund sub-path with a CreditRefundModel, not to the top-up path
     * above.
     */
    @POST("/v1/credit/credit-refund")
    Flowable<TxnModel> createCreditCreditRefund(@Body CreditRefundModel creditRefundModel);
}
