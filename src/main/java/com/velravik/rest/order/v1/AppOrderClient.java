/*
 * Blocking counterpart of AndroidAppOrderClient, with the same six paths and parameters but
 * AppOrderModel returned directly. Retrofit itself only builds methods that return Call, so the
 * Retrofit instance used here needs a call adapter factory that executes the request and unwraps
 * the body; without one, Retrofit rejects each method when it is first parsed.
 */
package com.velravik.rest.order.v1;

import com.velravik.rest.common.models.v1.app.AppBeverageOrderCreateModel;
import com.velravik.rest.common.models.v1.app.AppBeverageOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppChargerOrderCreateModel;
import com.velravik.rest.common.models.v1.app.AppOrderModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AppOrderClient {
    @GET("/v1/app-order/{app_order_id}")
    AppOrderModel getAppOrderByAppOrderId(@Path("app_order_id") String app_order_id);

    @POST("/v1/app-order/beverage")
    AppOrderModel createAppOrderBeverage(@Body AppBeverageOrderCreateModel body);

    @GET("/v1/app-order/beverage/{app_order_id}")
    AppOrderModel getAppOrderBeverageByAppOrderId(@Path("app_order_id") String app_order_id);

    /**
     * A null body or id makes Retrofit throw before any request is sent.
     */
    @PUT("/v1/app-order/beverage/{app_order_id}")
    AppOrderModel updateAppOrderBeverageByAppOrderId(@Path("app_order_id") String app_order_id, @Body AppBeverageOrderUpdateModel body);

    @POST("/v1/app-order/charger")
    AppOrderModel createAppOrderCharger(@Body AppChargerOrderCreateModel body);

    @GET("/v1/app-order/charger/{app_order_id}")
    AppOrderModel getAppOrderChargerByAppOrderId(@Path("app_order_id") String app_order_id);

}
