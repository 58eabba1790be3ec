/*
 * Reactive Retrofit interface for app orders: a lookup by id on /v1/app-order, beverage and
 * charger variants for reading and creating, and a beverage update. Each method returns a cold
 * Flowable from the RxJava 2 call adapter, so the request runs only on subscription and the
 * decoded AppOrderModel is emitted once.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.app.AppBeverageOrderCreateModel;
import com.velravik.rest.common.models.v1.app.AppBeverageOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppChargerOrderCreateModel;
import com.velravik.rest.common.models.v1.app.AppOrderModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidAppOrderClient {
    /**
     * The leading slash resolves against the base URL's host root, and the id is URL-encoded, so
     * "A 1" requests /v1/app-order/A%201.
     */
    @GET("/v1/app-order/{app_order_id}")
    Flowable<AppOrderModel> getAppOrderByAppOrderId(@Path("app_order_id") String app_order_id);

    @POST("/v1/app-order/beverage")
    Flowable<AppOrderModel> createAppOrderBeverage(@Body AppBeverageOrderCreateModel body);

    @GET("/v1/app-order/beverage/{app_order_id}")
    Flowable<AppOrderModel> getAppOrderBeverageByAppOrderId(@Path("app_order_id") String app_order_id);

    @PUT("/v1/app-order/beverage/{app_order_id}")
    Flowable<AppOrderModel> updateAppOrderBeverageByAppOrderId(@Path("app_order_id") String app_order_id, @Body AppBeverageOrderUpdateModel body);

    @POST("/v1/app-order/charger")
    Flowable<AppOrderModel> createAppOrderCharger(@Body AppChargerOrderCreateModel body);

    @GET("/v1/app-order/charger/{app_order_id}")
    Flowable<AppOrderModel> getAppOrderChargerByAppOrderId(@Path("app_order_id") String app_order_id);
}
