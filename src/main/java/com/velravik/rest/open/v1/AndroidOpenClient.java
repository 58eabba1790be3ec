/*
 * Declares the Retrofit calls under /v1/open, each returning an RxJava Flowable that emits one
 * parsed response: device, cube and machine lookups, deposit, membership and promotion data,
 * partner listings, and user or Facebook sign-up, login, OTP and password steps. Because every
 * path starts with '/', Retrofit resolves it against the base URL's host root and drops any path
 * the base URL carries. Calls typed Response<Void> expose the HTTP status and emit for non-2xx
 * replies instead of erroring.
 */
package com.velravik.rest.open.v1;

import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.common.models.v1.facebook.FacebookLoginModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpVerifyModel;
import com.velravik.rest.common.models.v1.facebook.FacebookSignupModel;
import com.velravik.rest.common.models.v1.facebook.FacebookTokenInfoModel;
import com.velravik.rest.common.models.v1.login.LoginResponseModel;
import com.velravik.rest.common.models.v1.machine.MachineModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerDiscountModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.promotion.PromotionModel;
import com.velravik.rest.common.models.v1.register.RegisterResponseModel;
import com.velravik.rest.common.models.v1.user.UserLoginModel;
import com.velravik.rest.common.models.v1.user.UserOtpModel;
import com.velravik.rest.common.models.v1.user.UserOtpVerifyModel;
import com.velravik.rest.common.models.v1.user.UserPasswordUpdateModel;
import com.velravik.rest.common.models.v1.user.UserSignupModel;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AndroidOpenClient {
    @GET("/v1/open/cube/{cabinet_id}")
    Flowable<DeviceDetailModel> getOpenCubeByCabinetId(@Path("cabinet_id") String cabinetId);

    @GET("/v1/open/deposit")
    Flowable<DepositModel> getOpenDeposit();

    @GET("/v1/open/device/{cabinet_id}")
    Flowable<DeviceDetailModel> getOpenDeviceByCabinetId(@Path("cabinet_id") String cabinetId);

    /**
     * Null arguments are left out of the query; for example near null, limit 10, page 2 yields
     * ?limit=10&page=2.
     */
    @GET("/v1/open/device")
    Flowable<List<DeviceModel>> getOpenDevices(@Query("near") String near, @Query("limit") Integer limit, @Query("page") Integer page);

    @POST("/v1/open/facebook")
    Flowable<RegisterResponseModel> createOpenFacebook(@Body FacebookSignupModel facebookSignupModel);

    @PUT("/v1/open/facebook")
    Flowable<LoginResponseModel> updateOpenFacebook(@Body FacebookLoginModel facebookLoginModel);

    /**
     * POST and PUT on facebook-otp take different models, the verify model here and the plain OTP
     * model below, and neither declares a response body type.
     */
    @POST("/v1/open/facebook-otp")
    Flowable<Response<Void>> createOpenFacebookOtp(@Body FacebookOtpVerifyModel facebookOtpVerifyModel);

    @PUT("/v1/open/facebook-otp")
    Flowable<Response<Void>> updateOpenFacebookOtp(@Body FacebookOtpModel facebookOtpModel);

    /**
     * The token travels as a URL-encoded query value, so it appears in the request URL rather than
     * in a body.
     */
    @GET("/v1/open/facebook/token-info")
    Flowable<FacebookTokenInfoModel> getOpenFacebookTokenInfo(@Query("token") String token);

    @GET("/v1/open/machine")
    Flowable<List<MachineModel>> getOpenMachines();

    @GET("/v1/open/member-ship")
    Flowable<MembershipSettingModel> getOpenMemberShip();

    /**
     * Each category id repeats the parameter and nulls are dropped: near null, categoryId [3, 7],
     * promotion true, search null, limit 20, page 1 gives
     * ?category_id=3&category_id=7&promotion=true&limit=20&page=1; an empty list adds no
     * category_id.
     */
    @GET("/v1/open/partner")
    Flowable<PagedPartnerModel> getOpenPartner(@Query("near") String near, @Query("category_id") List<Long> categoryId, @Query("promotion") Boolean promotion, @Query("search") String search, @Query("limit") Integer limit, @Query("page") Integer page);

    @GET("/v1/open/partner/{partner_id}")
    Flowable<PartnerModel> getOpenPartnerByPartnerId(@Path("partner_id") Long partnerId);

    @GET("/v1/open/partner-category")
    Flowable<List<PartnerCategoryModel>> getOpenPartnerCategorys();

    /**
     * A null since is omitted from the query; any other value is sent as given.
     */
    @GET("/v1/open/partner-discount")
    Flowable<List<PartnerDiscountModel>> getOpenPartnerDiscounts(@Query("since") String since);

    @GET("/v1/open/promotion")
    Flowable<List<PromotionModel>> getOpenPromotions();

    /**
     * Sign-up and login share /v1/open/user, split by method: POST with a signup model yields a
     * RegisterResponseModel, PUT with a login model a LoginResponseModel.
     */
    @POST("/v1/open/user")
    Flowable<RegisterResponseModel> createOpenUser(@Body UserSignupModel userSignupModel);

    @PUT("/v1/open/user")
    Flowable<LoginResponseModel> updateOpenUser(@Body UserLoginModel userLoginModel);

    /**
     * Mirrors the Facebook OTP pair: POST carries a verify model and PUT a plain OTP model.
     */
    @POST("/v1/open/user-otp")
    Flowable<Response<Void>> createOpenUserOtp(@Body UserOtpVerifyModel userOtpVerifyModel);

    @PUT("/v1/open/user-otp")
    Flowable<Response<Void>> updateOpenUserOtp(@Body UserOtpModel userOtpModel);

    /**
     * On user-password, POST sends a UserPasswordUpdateModel and gets a LoginResponseModel, while
     * PUT sends only a UserOtpModel and parses no body.
     */
    @POST("/v1/open/user-password")
    Flowable<LoginResponseModel> createOpenUserPassword(@Body UserPasswordUpdateModel userOpenPasswordModel);

    @PUT("/v1/open/user-password")
    Flowable<Response<Void>> updateOpenUserPassword(@Body UserOtpModel userOtpModel);
}
