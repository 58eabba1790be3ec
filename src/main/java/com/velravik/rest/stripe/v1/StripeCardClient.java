/*
 * Blocking counterpart of AndroidStripeCardClient with the same four card endpoints, each
 * returning StripeCustomerModel directly.
 */
package com.velravik.rest.stripe.v1;

import com.velravik.rest.common.models.v1.stripe.StripeCardCreateModel;
import com.velravik.rest.common.models.v1.stripe.StripeCustomerModel;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface StripeCardClient {
    @POST("/v1/stripe-card")
    StripeCustomerModel createStripeCard(@Body StripeCardCreateModel body);

    @GET("/v1/stripe-card")
    StripeCustomerModel getStripeCard();

    @PUT("/v1/stripe-card/{card_id}")
    StripeCustomerModel updateStripeCardByCardId(@Path("card_id") String card_id);

    /**
     * The card id is URL-encoded into one path segment, so an id containing '/' is sent as %2F
     * rather than adding a segment.
     */
    @DELETE("/v1/stripe-card/{card_id}")
    StripeCustomerModel deleteStripeCardByCardId(@Path("card_id") String card_id);
}
