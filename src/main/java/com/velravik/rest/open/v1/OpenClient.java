/*
 * Declares the /v1/open Retrofit calls as plain methods that return parsed models, lists or Void
 * directly instead of streams: cube and device lookups, deposit, machine, membership, promotion
 * and partner data, and the user and Facebook sign-up, login, OTP and password calls. Paths begin
 * with '/', so they resolve from the host root of the base URL.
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

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface OpenClient {
    @GET("/v1/open/cube/{cabinet_id}")
    DeviceDetailModel getOpenCubeByCabinetId(@Path("cabinet_id") String cabinetId);

    @GET("/v1/open/deposit")
    DepositModel getOpenDeposit();

    @GET("/v1/open/device/{cabinet_id}")
    DeviceDetailModel getOpenDeviceByCabinetId(@Path("cabinet_id") String cabinetId);

    /**
     * limit and page are boxed Integers so that null drops them from the query; a null near is
     * likewise omitted.
     */
    @GET("/v1/open/device")
    List<DeviceModel> getOpenDevices(@Query("near") String near, @Query("limit") Integer limit, @Query("page") Integer page);

    @POST("/v1/open/facebook")
    RegisterResponseModel createOpenFacebook(@Body FacebookSignupModel facebookSignupModel);

    @PUT("/v1/open/facebook")
    LoginResponseModel updateOpenFacebook(@Body FacebookLoginModel facebookLoginModel);

    /**
     * Void declares that no response model is expected from either facebook-otp method.
     */
    @POST("/v1/open/facebook-otp")
    Void createOpenFacebookOtp(@Body FacebookOtpVerifyModel facebookOtpVerifyModel);

    @PUT("/v1/open/facebook-otp")
    Void updateOpenFacebookOtp(@Body FacebookOtpModel facebookOtpModel);

    /**
     * Sends the token as a URL-encoded query parameter rather than in a request body.
     */
    @GET("/v1/open/facebook/token-info")
    FacebookTokenInfoModel getOpenFacebookTokenInfo(@Query("token") String token);

    @GET("/v1/open/machine")
    List<MachineModel> getOpenMachines();

    @GET("/v1/open/member-ship")
    MembershipSettingModel getOpenMemberShip();

    /**
     * A category list [3, 7] becomes category_id=3&category_id=7, an empty or null list adds
     * nothing, and a null promotion, search, limit or page is dropped.
     */
    @GET("/v1/open/partner")
    PagedPartnerModel getOpenPartner(@Query("near") String near, @Query("category_id") List<Long> categoryId, @Query("promotion") Boolean promotion, @Query("search") String search, @Query("limit") Integer limit, @Query("page") Integer page);

    @GET("/v1/open/partner/{partner_id}")
    PartnerModel getOpenPartnerByPartnerId(@Path("partner_id") Long partnerId);

    @GET("/v1/open/partner-category")
    List<PartnerCategoryModel> getOpenPartnerCategorys();

    /**
     * A null since is left out of the query; any other value is sent as given.
     */
    @GET("/v1/open/partner-discount")
    List<PartnerDiscountModel> getOpenPartnerDiscounts(@Query("since") String since);

    @GET("/v1/open/promotion")
    List<PromotionModel> getOpenPromotions();

    /**
     * The user path splits by method: POST sends a signup model for a RegisterResponseModel, PUT
     * sends a login model for a LoginResponseModel.
     */
    @POST("/v1/open/user")
    RegisterResponseModel createOpenUser(@Body UserSignupModel userSignupModel);

    @PUT("/v1/open/user")
    LoginResponseModel updateOpenUser(@Body UserLoginModel userLoginModel);

    @POST("/v1/open/user-otp")
    Void createOpenUserOtp(@Body UserOtpVerifyModel userOtpVerifyModel);

    @PUT("/v1/open/user-otp")
    Void updateOpenUserOtp(@Body UserOtpModel userOtpModel);

    /**
     * POST on user-password returns a LoginResponseModel for an update model, while PUT takes a
     * UserOtpModel and returns Void.
     */
    @POST("/v1/open/user-password")
    LoginResponseModel createOpenUserPassword(@Body UserPasswordUpdateModel userOpenPasswordModel);

    @PUT("/v1/open/user-password")
    Void updateOpenUserPassword(@Body UserOtpModel userOtpModel);
}
