/*
 * Reactive Retrofit client for user endpoints under /v1/user: summary and profile update, credit
 * and top-ups, coupons, vouchers, membership, partner likes, transactions, in-app notifications,
 * orders, acknowledgements and logout. Each method returns a cold Flowable, so nothing is sent
 * until subscription and every subscriber triggers its own request. Plain Flowable<T> methods
 * signal an HttpException error on non-2xx statuses, while those returning
 * Flowable<Response<Void>> emit the Response for any status and leave the check to the caller.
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

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AndroidUserClient {
    @GET("/v1/user/summary")
    Flowable<UserSummaryModel> getUserSummary();

    @PUT("/v1/user")
    Flowable<UserSummaryModel> updateUser(@Body UserUpdateModel body);

    /**
     * Unlike createUserChargerOrder further down, this POST carries no body; the charge order is
     * named only by its Long id, e.g. 7 gives /v1/user/charge-order/7, and Retrofit sends an empty
     * request body.
     */
    @POST("/v1/user/charge-order/{charge_order_id}")
    Flowable<ChargerOrderModel> createUserChargeOrderByChargeOrderId(@Path("charge_order_id") Long charge_order_id);

    /**
     * Takes the same UserTopupModel as createUserTopup; only the path, /credit versus /topup,
     * tells the two requests apart.
     */
    @POST("/v1/user/credit")
    Flowable<TxnModel> createUserCredit(@Body UserTopupModel body);

    /**
     * The DELETE has no id, query or body, so nothing in the request selects a record beyond the
     * endpoint itself; the reply is decoded as a TxnModel.
     */
    @DELETE("/v1/user/credit")
    Flowable<TxnModel> deleteUserCredit();

    @POST("/v1/user/topup")
    Flowable<TxnModel> createUserTopup(@Body UserTopupModel body);

    @PUT("/v1/user/coupon-record/{coupon_record_id}")
    Flowable<CouponRecordModel> updateUserCouponRecordByCouponRecordId(@Path("coupon_record_id") Long coupon_record_id, @Body CouponAcknowledgeModel body);

    @POST("/v1/user/coupon")
    Flowable<CouponRecordModel> createUserCoupon(@Body CouponRedeemModel body);

    /**
     * PUT with only the beverage order id in the path and an empty body, and its result is decoded
     * as a VelravikOrderModel.
     */
    @PUT("/v1/user/beverage-order/{beverage_order_id}")
    Flowable<VelravikOrderModel> updateUserBeverageOrderByBeverageOrderId(@Path("beverage_order_id") Long beverage_order_id);

    @POST("/v1/user/member-ship")
    Flowable<MemberShipModel> createUserMemberShip(@Body MemberShipBuyModel body);

    @GET("/v1/user/member-ship")
    Flowable<MemberShipModel> getUserMemberShip();

    /**
     * Response<Void> lets the caller read the status code, while Retrofit's Void converter
     * discards any body, so a successful logout emits a Response whose body() is null.
     */
    @POST("/v1/user/logout")
    Flowable<Response<Void>> createUserLogout();

    @POST("/v1/user/partner/{partner_id}/like")
    Flowable<UserPartnerLikeModel> createUserPartnerLikeByPartnerId(@Path("partner_id") Long partner_id);

    @DELETE("/v1/user/partner/{partner_id}/like")
    Flowable<UserPartnerLikeModel> deleteUserPartnerLikeByPartnerId(@Path("partner_id") Long partner_id);

    /**
     * The converter decodes into List<TxnModel> using the full generic type from this signature.
     */
    @GET("/v1/user/txn")
    Flowable<List<TxnModel>> getUserTxns();

    @POST("/v1/user/voucher")
    Flowable<Response<Void>> createUserVoucher(@Body VoucherRedeemModel body);

    @GET("/v1/user/refund-quotation")
    Flowable<RefundQuotationModel> getUserRefundQuotation();

    /**
     * Retrofit omits the since parameter when the argument is null, requesting the path with no
     * query; "abc" gives /v1/user/in-app-notification?since=abc.
     */
    @GET("/v1/user/in-app-notification")
    Flowable<List<InAppNotificationModel>> getUserInAppNotifications(@Query("since") String since);

    @DELETE("/v1/user/in-app-notification/{in_app_notification_id}")
    Flowable<Response<Void>> deleteUserInAppNotificationByInAppNotificationId(@Path("in_app_notification_id") Long in_app_notification_id);

    /**
     * The notification id is the only input; Retrofit sends an empty body with this PUT and, as
     * with the other notification writes, the caller gets the raw Response.
     */
    @PUT("/v1/user/in-app-notification/{in_app_notification_id}")
    Flowable<Response<Void>> updateUserInAppNotificationByInAppNotificationId(@Path("in_app_notification_id") Long in_app_notification_id);

    /**
     * Same collection path as getUserInAppNotifications, but a DELETE with no id or query.
     */
    @DELETE("/v1/user/in-app-notification")
    Flowable<Response<Void>> deleteUserInAppNotification();

    @GET("/v1/user/velravik-order")
    Flowable<List<VelravikOrderModel>> getUserVelravikOrders();

    @GET("/v1/user/acknowledge")
    Flowable<AcknowledgeModel> getUserAcknowledge();

    /**
     * Shares its path with getUserAcknowledge but is a POST with an empty body and decodes a
     * UserAcknowledgeModel rather than an AcknowledgeModel.
     */
    @POST("/v1/user/acknowledge")
    Flowable<UserAcknowledgeModel> createUserAcknowledge();

    @POST("/v1/user/charger-order")
    Flowable<ChargerOrderModel> createUserChargerOrder(@Body UserChargerOrderCreateModel body);

    @GET("/v1/user/charger-order")
    Flowable<List<ChargerOrderModel>> getUserChargerOrders();

    /**
     * The qrcode value is URL-encoded as a query parameter; a null qrcode drops the parameter
     * entirely instead of sending an empty value.
     */
    @GET("/v1/user/pending-order")
    Flowable<VelravikOrderModel> getUserPendingOrder(@Query("qrcode") String qrcode);
}
