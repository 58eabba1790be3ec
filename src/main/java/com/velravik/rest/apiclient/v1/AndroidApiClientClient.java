/*
 * Declares a Retrofit service that reads and updates beverage and charger orders by app order id,
 * each call returning an RxJava Flowable that sends its request on subscription. Both order kinds
 * answer with AppOrderModel, and only the update body type differs.
 */
package com.velravik.rest.apiclient.v1;

import com.velravik.rest.common.models.v1.app.AppBeverageOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppChargerOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppOrderModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidApiClientClient {

    /**
     * The leading slash makes Retrofit resolve the path from the host root, ignoring any path
     * segment in the base URL.
     */
    @GET("/v1/api-client/beverage-order/{app_order_id}")
    Flowable<AppOrderModel> getApiClientBeverageOrderByAppOrderId(@Path("app_order_id") String appOrderId);

    @PUT("/v1/api-client/beverage-order/{app_order_id}")
    Flowable<AppOrderModel> updateApiClientBeverageOrderByAppOrderId(@Path("app_order_id") String appOrderId,
                                                                     @Body AppBeverageOrderUpdateModel model);

    @GET("/v1/api-client/charger-order/{app_order_id}")
    Flowable<AppOrderModel> getApiClientChargerOrderByAppOrderId(@Path("app_order_id") String appOrderId);

    @PUT("/v1/api-client/charger-order/{app_order_id}")
    Flowable<AppOrderModel> updateApiClientChargerOrderByAppOrderId(@Path("app_order_id") String appOrderId,
                                                                    @Body AppChargerOrderUpdateModel model);

}
