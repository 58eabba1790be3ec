/*
 * Reactive Retrofit call that POSTs a CreditTopupModel to /v1/credit and emits the resulting
 * TxnModel when subscribed.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.credit.CreditTopupModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AndroidCreditClient {
    @POST("/v1/credit")
    Flowable<TxnModel> createCredit(@Body CreditTopupModel body);
}
