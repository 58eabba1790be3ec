/*
 * Declares one Retrofit call that posts a CouponCreateModel as the request body to /v1/coupon and
 * emits the returned CouponModel through an RxJava Flowable.
 */
package com.velravik.rest.coupon.v1;

import com.velravik.rest.common.models.v1.coupon.CouponCreateModel;
import com.velravik.rest.common.models.v1.coupon.CouponModel;

import io.reactivex.Flowable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AndroidCouponClient {
    @POST("/v1/coupon")
    Flowable<CouponModel> createCoupon(@Body CouponCreateModel couponCreateModel);
}
