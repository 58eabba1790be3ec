/*
 * Declares the same POST /v1/coupon call as a Retrofit method that returns the CouponModel itself
 * rather than a stream.
 */
package com.velravik.rest.coupon.v1;

import com.velravik.rest.common.models.v1.coupon.CouponCreateModel;
import com.velravik.rest.common.models.v1.coupon.CouponModel;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CouponClient {
    @POST("/v1/coupon")
    CouponModel createCoupon(@Body CouponCreateModel couponCreateModel);
}
