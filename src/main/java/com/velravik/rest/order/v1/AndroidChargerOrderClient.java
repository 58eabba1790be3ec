/*
 * Reactive Retrofit call that PUTs an AppOrderUpdateModel to a charger order named by its string
 * id and emits the updated AppOrderModel once the request, started on subscription, returns.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.app.AppOrderModel;
import com.velravik.rest.common.models.v1.app.AppOrderUpdateModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidChargerOrderClient {
    @PUT("/v1/charger-order/{charge_order_id}")
    Flowable<AppOrderModel> updateChargerOrderByChargeOrderId(@Path("charge_order_id") String charge_order_id, @Body AppOrderUpdateModel body);
}
