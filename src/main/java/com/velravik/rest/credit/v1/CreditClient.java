/*
 * Declares Retrofit POST calls for a credit top-up model and a credit refund model, each returning
 * the TxnModel directly instead of through a Flowable.
 */
package com.velravik.rest.credit.v1;

import com.velravik.rest.common.models.v1.credit.CreditRefundModel;
import com.velravik.rest.common.models.v1.credit.CreditTopupModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditClient {
    @POST("/v1/credit")
    TxnModel createCredit(@Body CreditTopupModel creditTopupModel);

    @POST("/v1/credit/credit-refund")
    TxnModel createCreditCreditRefund(@Body CreditRefundModel creditRefundModel);
}
