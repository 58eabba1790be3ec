/*
 * Declares the same four order endpoints as the Flowable-based interface, but each method returns
 * the decoded AppOrderModel itself. The Retrofit instance serving it therefore needs a call
 * adapter that yields the response body instead of a Call.
 */
package com.velravik.rest.apiclient.v1;

import com.velravik.rest.common.models.v1.app.AppBeverageOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppChargerOrderUpdateModel;
import com.velravik.rest.common.models.v1.app.AppOrderModel;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface ApiClientClient {

    @GET("/v1/api-client/beverage-order/{app_order_id}")
    AppOrderModel getApiClientBeverageOrderByAppOrderId(@Path("app_order_id") String appOrderId);

    /**
     * The body holds only the new beverage order status, and the reply is decoded as an
     * AppOrderModel.
     */
    @PUT("/v1/api-client/beverage-order/{app_order_id}")
    AppOrderModel updateApiClientBeverageOrderByAppOrderId(@Path("app_order_id") String appOrderId,
                                                                     @Body AppBeverageOrderUpdateModel model);

    @GET("/v1/api-client/charger-order/{app_order_id}")
    AppOrderModel getApiClientChargerOrderByAppOrderId(@Path("app_order_id") String appOrderId);

    @PUT("/v1/api-client/charger-order/{app_order_id}")
    AppOrderModel updateApiClientChargerOrderByAppOrderId(@Path("app_order_id") String appOrderId,
                                                                    @Body AppChargerOrderUpdateModel model);

}
