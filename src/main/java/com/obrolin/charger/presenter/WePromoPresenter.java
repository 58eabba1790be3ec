/*
 * Redeems and acknowledges coupon codes for the user through the user REST client. Each request
 * runs on the io scheduler and its result is delivered on the Android main thread. The client is
 * built on first use by userClient, so restRetrofitManager must already be injected, and a
 * LoadView must be set with setLoadView before any request. Results go to the caller's Guava
 * Function where one is given. Every error path hides loading, then passes the error either to
 * logout or to showMsg. Subscriptions are passed to addDisposable, and destroy calls dispose.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.google.common.base.Function;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.coupon.CouponAcknowledgeModel;
import com.velravik.rest.common.models.v1.coupon.CouponRecordModel;
import com.velravik.rest.common.models.v1.coupon.CouponRedeemModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class WePromoPresenter extends Presenter {

  private LoadView loadView;
  @Inject
  RestRetrofitManager restRetrofitManager;
  /**
   * Stays null until userClient() first runs.
   */
  private AndroidUserClient userClient;

  @Inject
  public WePromoPresenter() {

  }

  @Override
  public void resume() {
  }

  public void setLoadView(LoadView view) {
    this.loadView = view;
  }

  /**
   * Lazy getter: the client is built once, then reused for every later request on this presenter.
   */
  private AndroidUserClient userClient() {
    if (userClient == null) {
      userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
    }
    return userClient;
  }

  public void confirmCoupon(Long couponRecordId, Function<CouponRecordModel, Void> couponRecordModelFunction) {
    // The request body always marks the record as acknowledged; only the record id changes between
    // calls.
    CouponAcknowledgeModel couponAcknowledgeModel =
        CouponAcknowledgeModel.newCouponAcknowledgeBuilder().acknowledged(true).build();

    addDisposable(userClient().updateUserCouponRecordByCouponRecordId(couponRecordId, couponAcknowledgeModel).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribeWith(new DisposableSubscriber<CouponRecordModel>() {
          @Override
          public void onNext(CouponRecordModel model) {
            loadView.hideLoading();
            // The Function's Void result is ignored; the Function serves only as a callback.
            couponRecordModelFunction.apply(model);
          }

          @Override
          public void onError(Throwable t) {
            loadView.hideLoading();
            ErrorContentModel errorModel = getErrorModelV1(t);
            // isLogout checks the error model to decide whether it goes to the view's logout or to
            // showMsg.
            if (isLogout(errorModel)) {
              loadView.logout(errorModel);
            } else {
              loadView.showMsg(errorModel);
            }
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  public void createUserCoupon(String code, Function<CouponRecordModel, Void> couponRecordModelFunction) {
    // TextUtils.isEmpty is true for both null and "", so either one shows the prompt and sends no
    // request.
    if (TextUtils.isEmpty(code)) {
      loadView.showMsg("Please enter the Code");
      return;
    }
    loadView.showLoading();
    CouponRedeemModel couponRedeemModel = new CouponRedeemModel(code);
    addDisposable(userClient().createUserCoupon(couponRedeemModel).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribeWith(new DisposableSubscriber<CouponRecordModel>() {
          @Override
          public void onNext(CouponRecordModel model) {
            // Here the callback runs before hideLoading, so the indicator is still showing while
            // the callback executes.
            couponRecordModelFunction.apply(model);
            loadView.hideLoading();
          }

          @Override
          public void onError(Throwable t) {
            loadView.hideLoading();
            ErrorContentModel errorModel = getErrorModelV1(t);
            if (isLogout(errorModel)) {
              loadView.logout(errorModel);
            } else {
              loadView.showMsg(errorModel);
            }
          }

          @Override
          public void onComplete() {
          }
        }));
  }

  public void createUserVoucher(String code) {
    if (TextUtils.isEmpty(code)) {
      loadView.showMsg("Please enter the Code");
      return;
    }
    loadView.showLoading();
    CouponRedeemModel couponRedeemModel = new CouponRedeemModel(code);
    // Same request as createUserCoupon but with no callback, so a success only hides loading.
    addDisposable(userClient().createUserCoupon(couponRedeemModel).
        subscribeOn(Schedulers.io()).
        observeOn(AndroidSchedulers.mainThread()).
        subscribeWith(new DisposableSubscriber<CouponRecordModel>() {
          @Override
          public void onNext(CouponRecordModel model) {
            loadView.hideLoading();
          }

          @Override
          public void onError(Throwable t) {
            loadView.hideLoading();
            ErrorContentModel errorModel = getErrorModelV1(t);
            if (isLogout(errorModel)) {
              loadView.logout(errorModel);
            } else {
              loadView.showMsg(errorModel);
            }
          }

          @Override
          public void onComplete() {

          }
        }));
  }

  @Override
  public void destroy() {
    dispose();
  }
}
