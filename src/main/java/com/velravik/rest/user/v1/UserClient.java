/*
 * Blocking counterpart of AndroidUserClient: the same /v1/user endpoints with identical paths,
 * parameters and bodies, but each method returns the decoded model or list directly. Retrofit only
 * builds such methods when its instance has a call adapter factory that executes the request and
 * unwraps the body. Where the reactive client exposes Response<Void>, these methods return Void,
 * so the status code is not visible to the caller and a successful call yields no data.
 */
package com.velravik.rest.user.v1;

import com.velravik.rest.common.models.v1.acknowledge.AcknowledgeModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.coupon.CouponAcknowledgeModel;
import com.velravik.rest.common.models.v1.coupon.CouponRecordModel;
import com.velravik.rest.common.models.v1.coupon.CouponRedeemModel;
import com.velravik.rest.common.models.v1.in.InAppNotificationModel;
import com.velravik.rest.common.models.v1.member.MemberShipBuyModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.refund.RefundQuotationModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.common.models.v1.user.UserAcknowledgeModel;
import com.velravik.rest.common.models.v1.user.UserChargerOrderCreateModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.common.models.v1.user.UserTopupModel;
import com.velravik.rest.common.models.v1.user.UserUpdateModel;
import com.velravik.rest.common.models.v1.voucher.VoucherRedeemModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserClient {
    @GET("/v1/user/summary")
    UserSummaryModel getUserSummary();

    @PUT("/v1/user")
    UserSummaryModel updateUser(@Body UserUpdateModel body);

    /**
     * Bodyless POST: the Long id alone names the charge order, and Retrofit supplies an empty
     * request body.
     */
    @POST("/v1/user/charge-order/{charge_order_id}")
    ChargerOrderModel createUserChargeOrderByChargeOrderId(@Path("charge_order_id") Long charge_order_id);

    /**
     * Same UserTopupModel as createUserTopup; the two differ only in their /credit and /topup
     * paths.
     */
    @POST("/v1/user/credit")
    TxnModel createUserCredit(@Body UserTopupModel body);

    /**
     * No id, query or body is sent, so the endpoint alone determines what this DELETE acts on; the
     * reply is a TxnModel.
     */
    @DELETE("/v1/user/credit")
    TxnModel deleteUserCredit();

    @POST("/v1/user/topup")
    TxnModel createUserTopup(@Body UserTopupModel body);

    /**
     * Both the coupon record id and the CouponAcknowledgeModel must be non-null, or Retrofit
     * throws before sending.
     */
    @PUT("/v1/user/coupon-record/{coupon_record_id}")
    CouponRecordModel updateUserCouponRecordByCouponRecordId(@Path("coupon_record_id") Long coupon_record_id, @Body CouponAcknowledgeModel body);

    @POST("/v1/user/coupon")
    CouponRecordModel createUserCoupon(@Body CouponRedeemModel body);

    /**
     * No body is declared, so Retrofit sends an empty one, and the result is a VelravikOrderModel
     * rather than a beverage order type.
     */
    @PUT("/v1/user/beverage-order/{beverage_order_id}")
    VelravikOrderModel updateUserBeverageOrderByBeverageOrderId(@Path("beverage_order_id") Long beverage_order_id);

    @POST("/v1/user/member-ship")
    MemberShipModel createUserMemberShip(@Body MemberShipBuyModel body);

    @GET("/v1/user/member-ship")
    MemberShipModel getUserMemberShip();

    /**
     * Void carries no data; Retrofit's Void converter discards whatever body the logout response
     * has.
     */
    @POST("/v1/user/logout")
    Void createUserLogout();

    @POST("/v1/user/partner/{partner_id}/like")
    UserPartnerLikeModel createUserPartnerLikeByPartnerId(@Path("partner_id") Long partner_id);

    @DELETE("/v1/user/partner/{partner_id}/like")
    UserPartnerLikeModel deleteUserPartnerLikeByPartnerId(@Path("partner_id") Long partner_id);

    /**
     * The converter reads the element type TxnModel from this generic signature to decode the
     * list.
     */
    @GET("/v1/user/txn")
    List<TxnModel> getUserTxns();

    @POST("/v1/user/voucher")
    Void createUserVoucher(@Body VoucherRedeemModel body);

    @GET("/v1/user/refund-quotation")
    RefundQuotationModel getUserRefundQuotation();

    /**
     * A null since is left out of the URL entirely; a value such as "abc" is appended as
     * ?since=abc.
     */
    @GET("/v1/user/in-app-notification")
    List<InAppNotificationModel> getUserInAppNotifications(@Query("since") String since);

    @DELETE("/v1/user/in-app-notification/{in_app_notification_id}")
    Void deleteUserInAppNotificationByInAppNotificationId(@Path("in_app_notification_id") Long in_app_notification_id);

    /**
     * The id is the only input, sent in the path with an empty PUT body.
     */
    @PUT("/v1/user/in-app-notification/{in_app_notification_id}")
    Void updateUserInAppNotificationByInAppNotificationId(@Path("in_app_notification_id") Long in_app_notification_id);

    /**
     * Same path as getUserInAppNotifications, issued as a DELETE with no id or query.
     */
    @DELETE("/v1/user/in-app-notification")
    Void deleteUserInAppNotification();

    @GET("/v1/user/velravik-order")
    List<VelravikOrderModel> getUserVelravikOrders();

    @GET("/v1/user/acknowledge")
    AcknowledgeModel getUserAcknowledge();

    /**
     * Same path as getUserAcknowledge, but POSTed with an empty body and decoded as
     * UserAcknowledgeModel.
     */
    @POST("/v1/user/acknowledge")
    UserAcknowledgeModel createUserAcknowledge();

    @POST("/v1/user/charger-order")
    ChargerOrderModel createUserChargerOrder(@Body UserChargerOrderCreateModel body);

    @GET("/v1/user/charger-order")
    List<ChargerOrderModel> getUserChargerOrders();

    /**
     * The qrcode is URL-encoded into the query string, and a null value omits the parameter rather
     * than sending it empty.
     */
    @GET("/v1/user/pending-order")
    VelravikOrderModel getUserPendingOrder(@Query("qrcode") String qrcode);
}
