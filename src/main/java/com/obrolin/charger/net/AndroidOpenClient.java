/*
 * Declares the Retrofit endpoints under /v1/open. Signup, login, one-time-code and password calls
 * send their request models as JSON bodies. Reads of devices, partners and promotions send their
 * arguments as path segments or query parameters. Each call sends one request, and the returned
 * Flowable or Single emits the decoded body once. Every path begins with a slash, so it replaces
 * any path in the base URL instead of extending it: a base of host/v1/ still yields
 * host/v1/open/user.
 */
package com.obrolin.charger.net;

import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.common.models.v1.facebook.FacebookLoginModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpVerifyModel;
import com.velravik.rest.common.models.v1.facebook.FacebookSignupModel;
import com.velravik.rest.common.models.v1.facebook.FacebookTokenInfoModel;
import com.velravik.rest.common.models.v1.login.LoginResponseModel;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.promotion.PromotionModel;
import com.velravik.rest.common.models.v1.register.RegisterResponseModel;
import com.velravik.rest.common.models.v1.user.UserLoginModel;
import com.velravik.rest.common.models.v1.user.UserOtpModel;
import com.velravik.rest.common.models.v1.user.UserOtpVerifyModel;
import com.velravik.rest.common.models.v1.user.UserPasswordUpdateModel;
import com.velravik.rest.common.models.v1.user.UserSignupModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AndroidOpenClient {
  /**
   * Calls typed with a bare model such as LoginResponseModel emit only on a 2xx status; any other
   * status is signalled to onError as an HttpException.
   */
  @POST("/v1/open/facebook")
  Flowable<LoginResponseModel> createOpenFacebook(
      @Body FacebookSignupModel facebookSignupModel);

  /**
   * Wrapping in Response<Void> delivers every HTTP status as a value, so a 4xx or 5xx must be
   * checked with isSuccessful() instead of arriving as an error; only transport failures reach
   * onError, and the body is discarded.
   */
  @POST("/v1/open/facebook-otp")
  Single<Response<Void>> createOpenFacebookOtp(
      @Body FacebookOtpVerifyModel facebookOtpVerifyModel);

  @POST("/v1/open/user")
  Flowable<RegisterResponseModel> createOpenUser(
      @Body UserSignupModel userSignupModel);

  @POST("/v1/open/user-otp")
  Single<Response<Void>> createOpenUserOtp(
      @Body UserOtpVerifyModel userOtpVerifyModel);

  @POST("/v1/open/user-password")
  Flowable<LoginResponseModel> createOpenUserPassword(
      @Body UserPasswordUpdateModel userPasswordUpdateModel);

  @GET("/v1/open/device/{cabinet_id}")
  Single<DeviceDetailModel> getOpenDeviceByCabinetId(@Path("cabinet_id") String cabinetId);

  /**
   * A null near, limit or page is left out of the query string rather than sent empty.
   */
  @GET("/v1/open/device")
  Single<List<DeviceModel>> getOpenDevices(@Query("near") String near,
      @Query("limit") Integer limit, @Query("page") Integer page);

  @GET("/v1/open/facebook/token-info")
  Single<FacebookTokenInfoModel> getOpenFacebookTokenInfo(@Query("token") String token);

  /**
   * A category list of a and b becomes category_id=a&category_id=b, and the Boolean argument is
   * sent under the key promotion.
   */
  @GET("/v1/open/partner")
  Flowable<PagedPartnerModel> getOpenPartner(@Query("near") String near,
      @Query("category_id") List<String> category, @Query("promotion") Boolean facebook,
      @Query("search") String search, @Query("limit") Integer limit,
      @Query("page") Integer page);

  @GET("/v1/open/partner/{partner_id}")
  Single<PartnerModel> getOpenPartnerByPartnerId(@Path("partner_id") Long partnerId);

  @GET("/v1/open/promotion")
  Flowable<List<PromotionModel>> getOpenPromotions();

  @PUT("/v1/open/facebook")
  Flowable<RegisterResponseModel> updateOpenFacebook(
      @Body FacebookLoginModel facebookLoginModel);

  @PUT("/v1/open/facebook-otp")
  Single<Response<Void>> updateOpenFacebookOtp(@Body FacebookOtpModel facebookOtpModel);

  @PUT("/v1/open/user")
  Flowable<LoginResponseModel> updateOpenUser(@Body UserLoginModel userLoginModel);

  @PUT("/v1/open/user-otp")
  Single<Response<Void>> updateOpenUserOtp(@Body UserOtpModel userOtpModel);

  @PUT("/v1/open/user-password")
  Single<Response<Void>> updateOpenUserPassword(@Body UserOtpModel userOtpModel);
}
