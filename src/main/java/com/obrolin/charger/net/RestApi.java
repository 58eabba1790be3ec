/*
 * Declares endpoints for version checks, error reports, account updates, rentals, feedback, and
 * card and deposit handling, plus one route-directions query. Paths without a leading slash are
 * appended to the base URL's path. Even for POST, arguments travel as URL query parameters, so
 * those POST bodies are empty; the only body is the multipart form of the attachment variant of
 * reportErr. Most calls identify the user by a session string passed as an explicit argument
 * rather than through a header.
 */
package com.obrolin.charger.net;

import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.DesktopPswModel;
import com.obrolin.charger.data.entities.OtpModel;
import com.obrolin.charger.data.entities.PayDepositModel;
import com.obrolin.charger.data.entities.PolylineModel;
import com.obrolin.charger.data.entities.RefundModel;
import com.obrolin.charger.data.entities.ReturnErrModel;
import com.obrolin.charger.data.entities.RollModel;
import com.obrolin.charger.data.entities.SysModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.data.entities.UserRewardModel;

import io.reactivex.Flowable;
import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface RestApi {
  //get方法会将参数放在url中
  @GET("getVersion")
  Flowable<SysModel> getVersion();

  @POST("report_error") //android_提交错误信息（带附件）
  @Multipart
  Flowable<BaseModel> reportErr(@Part("description") RequestBody requestBody,
      @Part MultipartBody.Part file, @Query("session") String session, @Query("mac_address") String mac,
      @Query("error_type_id") int errorTypeId, @Query("error_type") String errorType,
      @Query("comment") String comment, @Query("user_email") String userEmail);

  /**
   * Same path and query fields as the overload above, with no attachment and therefore no
   * multipart body.
   */
  @POST("report_error") //android_提交错误信息
  Flowable<BaseModel> reportErr(@Query("session") String session, @Query("mac_address") String mac,
      @Query("error_type_id") int errorTypeId, @Query("error_type") String errorType,
      @Query("comment") String comment, @Query("user_email") String userEmail);

  /**
   * Identified by mobile number alone, with no session argument.
   */
  @POST("update_password") //android_更新密码
      Flowable<UserModel> updatePsw(@Query("password") String password,
      @Query("mobile") String mobile);

  @POST("update_user") //android_更新个人信息
  Flowable<UserModel> updateUser(@Query("session") String session, @Query("email") String email,
      @Query("name") String name, @Query("country_code") String country,
      @Query("mobile") String mobile);

  @POST("update_token") //android_提交token
      Flowable<BaseModel> postToken(@Query("token") String token,
      @Query("session") String session, @Query("device_type") int type,
      @Query("language_code") String language);

  @POST("user_rewards") //android_获取用户奖励信息
  Single<UserRewardModel> getRewards(@Query("session") String session);

  @POST("rental_poll") //android_通过订单查询rolling信息
  Flowable<RollModel> rentPoll(@Query("order_id") long orderId,
      @Query("lasttime") int lastTime);

  /**
   * The int named hisId is sent under the key order_id.
   */
  @POST("rental_pwd") //android_查询租借所需输入的密码
  Flowable<DesktopPswModel> getDesktopPsw(@Query("session") String session,
      @Query("cabinet_id") String cabinetId, @Query("is_key") int key,
      @Query("in_step") String step, @Query("order_id") int hisId);

  @POST("submit_feedback") //android_提交用户反馈
      Flowable<BaseModel> submitFeedback(@Query("session") String session,
      @Query("feedback") String feedback);

  @POST("user_logout") //android_退出登录
  Flowable<BaseModel> logout(@Query("session") String session);

  /**
   * Returns a Single rather than a Flowable, so the subscriber gets exactly one success or one
   * error.
   */
  @POST("otp_password") //android_发送忘记密码的otp验证码
  Single<OtpModel> sendPswOtp(@Query("country_code") String countryCode,
      @Query("mobile") String mobile);

  @POST("stripe_add_card") //android_添加银行卡
  Flowable<BaseModel> addCard(@Query("session") String session, @Query("source") String source);

  @POST("stripe_retrive_customer") //android_获取用户银行卡等信息
  Flowable<CardModel> retriveCustomer(@Query("session") String session);

  @POST("stripe_remove_card") //android_移除银行卡
  Flowable<BaseModel> removeCard(@Query("session") String session, @Query("card_id") String id);

  @POST("stripe_set_defaultcard") //android_设置默认银行卡
  Flowable<BaseModel> setDefaultCard(@Query("session") String session, @Query("card_id") String id);

  @POST("stripe_pay_deposit") //android_缴押金
  Flowable<PayDepositModel> payDeposit(@Query("session") String session);

  @POST("stripe_refund_deposit") //android_申请退押金
  Flowable<RefundModel> depositRefund(@Query("session") String session);

  @POST("rental_manually_return") //android_用户手动还电宝错误
  Flowable<ReturnErrModel> postReturnErr(@Query("session") String session,
      @Query("order_id") int orderId, @Query("device_id") String deviceId,
      @Query("error_type_id") int id, @Query("error_type") String errorType,
      @Query("comment") String comment);

  /**
   * An absolute URL in the annotation overrides the base URL, so this request goes to the external
   * directions service instead of the app's own server; key is passed through unchanged.
   */
  @GET("https://maps.googleapis.com/maps/api/directions/json")
  Flowable<PolylineModel> search(@Query("origin") String origin,
      @Query("destination") String destination, @Query("key") String key,
      @Query("mode") String mode);
}
