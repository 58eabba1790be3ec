/*
 * Reactive Retrofit call that closes a power-bank charge order at /v1/power-bank/{id}/close,
 * sending a ChargerOrderCloseModel and emitting the ChargerOrderModel; the request is made afresh
 * on each subscription.
 */
package com.velravik.rest.powerbank.v1;

import com.velravik.rest.common.models.v1.charger.ChargerOrderCloseModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidPowerBankClient {
    @PUT("/v1/power-bank/{charge_order_id}/close")
    Flowable<ChargerOrderModel> updatePowerBankCloseByChargeOrderId(@Path("charge_order_id") Long charge_order_id, @Body ChargerOrderCloseModel body);
}
