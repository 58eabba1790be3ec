/*
 * Reactive Retrofit calls under /v1/order that update a beverage order with a status model and
 * close a power-bank charge order, each emitting the server's model. Long ids are written with
 * toString, so id 42 gives /v1/order/beverage/42, and a null id makes Retrofit throw instead of
 * sending.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.beverage.BeverageOrderModel;
import com.velravik.rest.common.models.v1.beverage.BeverageOrderStatusUpdateModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderCloseModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidOrderClient {
    @PUT("/v1/order/beverage/{beverage_order_id}")
    Flowable<BeverageOrderModel> updateOrderBeverageByBeverageOrderId(@Path("beverage_order_id") Long beverage_order_id, @Body BeverageOrderStatusUpdateModel body);

    @PUT("/v1/order/power-bank/{charge_order_id}/close")
    Flowable<ChargerOrderModel> updateOrderPowerBankCloseByChargeOrderId(@Path("charge_order_id") Long charge_order_id, @Body ChargerOrderCloseModel body);
}
