/*
 * Reactive Retrofit calls on /v1/stripe-card to add, list, update and remove stored cards, each
 * emitting the StripeCustomerModel the server returns.
 */
package com.velravik.rest.stripe.v1;

import com.velravik.rest.common.models.v1.stripe.StripeCardCreateModel;
import com.velravik.rest.common.models.v1.stripe.StripeCustomerModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface AndroidStripeCardClient {
    @POST("/v1/stripe-card")
    Flowable<StripeCustomerModel> createStripeCard(@Body StripeCardCreateModel body);

    @GET("/v1/stripe-card")
    Flowable<StripeCustomerModel> getStripeCard();

    @PUT("/v1/stripe-card/{card_id}")
    Flowable<StripeCustomerModel> updateStripeCardByCardId(@Path("card_id") String card_id);

    @DELETE("/v1/stripe-card/{card_id}")
    Flowable<StripeCustomerModel> deleteStripeCardByCardId(@Path("card_id") String card_id);
}
