/*
 * Drives the deposit refund screen through two passes of the same refund() call. With isConfirm
 * false, refund() fetches the user summary and stores the deposit count and credits for
 * getDeposit_times and getCredits. That pass only shows a message chosen by whether a charger id
 * is set. With isConfirm true, the summary passes through and the deposit refund request is sent
 * with the stored user's session. On a succeeded status, the cached user's deposit is zeroed and
 * the cached card is refreshed. The view from setLoadView receives every result and must be set
 * before resume or refund does anything.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.RefundModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.view.RefundView;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class RefundPresenter extends Presenter{

    @Inject
    Navigator navigator;

    @Inject
    RetrofitManager manager;

    @Inject
    RestRetrofitManager restRetrofitManager;

    /**
     * Built lazily on the first refund() from the injected RetrofitManager and reused afterwards.
     */
    private RestApi apiService;
    private RefundView refundView;
    /**
     * Read when the summary arrives, not when refund() is called, so a setConfirm call made while
     * the request is in flight still decides the branch.
     */
    private boolean isConfirm;
    private int amount;
    private double credits;
    private int deposit_times;

    @Inject
    public RefundPresenter(){

    }

    @Override
    public void resume() {
        if (refundView == null) {
            return;
        }
        refundView.initView();
        UserModel.DataBean user = getUser();
        if (user != null) {
            // The deposit shown comes from the locally cached user, not from the server, so it
            // reflects the last value saved to Hawk.
            amount = user.getDeposit();
            refundView.render(amount);
        }
    }

    public void setLoadView(RefundView loadView){
        this.refundView = loadView;
    }

    public void setConfirm(boolean flag){
        this.isConfirm = flag;
    }

    @Override
    public void destroy() {
        // Clearing the view makes later resume and refund calls return at their first check.
        dispose();
        refundView = null;
        manager = null;
    }

    AndroidUserClient androidUserClient;

    public void refund() {
        if (refundView == null) {
            return;
        }

        // The offline check runs before the loading indicator is shown, so this path needs no
        // hideLoading.
        if (!isThereInternetConnection(refundView.context())) {
            refundView.showMsg(refundView.activity().getResources()
                    .getString(R.string.net_error));
            return;
        }

        if (apiService == null) {
            if (manager == null) {
                return;
            }
            apiService = manager.getApiService(RestApi.class);
        }

        if (androidUserClient == null){
            androidUserClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }

        final UserModel.DataBean user = getUser();
        if (user != null) {
            user.getSession();
        }

        refundView.showLoading();

        addDisposable(androidUserClient.getUserSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends UserSummaryModel>>() {
                    @Override
                    public Publisher<? extends UserSummaryModel> apply(@NonNull Throwable throwable) throws Exception {
                        refundView.showMsg("3");
                        refundView.hideLoading();
                        return Flowable.empty();
                    }
                })
                .filter(new Predicate<UserSummaryModel>() {
                    @Override
                    public boolean test(@NonNull UserSummaryModel userSummaryModel) throws Exception {
                        // Confirmed pass: the summary goes on to the refund request unchanged, and
                        // deposit_times and credits keep their earlier values.
                        if (isConfirm){
                            return true;
                        } else {
                            deposit_times = userSummaryModel.getDepositTimes();
                            credits = userSummaryModel.getCredits().doubleValue();
                            if (userSummaryModel.getChargerId() != null){
                                refundView.hideLoading();
                                refundView.showMsg("1");
                            } else {
                                refundView.hideLoading();
                                refundView.showMsg("2");
                            }
                            // Dropping the item ends the stream with onComplete only, so nothing
                            // else is shown on the first pass.
                            return false;
                        }
                    }
                })
                .concatMap(new Function<UserSummaryModel, Publisher<RefundModel>>() {
                    @Override
                    public Publisher<RefundModel> apply(@NonNull UserSummaryModel userSummaryModel) throws Exception {
                        // Needs a stored user, since its session is read here; any throw inside
                        // this function reaches onError and shows the refund failure text.
                        return apiService.depositRefund(user.getSession())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread());
                    }
                }).subscribeWith(new DisposableSubscriber<RefundModel>() {
                    @Override
                    public void onNext(RefundModel refundModel) {
                        refundView.hideLoading();
                        // Any status other than succeeded, or a missing result, only hides loading
                        // and shows nothing.
                        if (refundModel != null && refundModel.getResult() != null
                                && "succeeded".equalsIgnoreCase(refundModel.getResult().getStatus())) {
                            if (user != null) {
                                // Zeroing and re-saving the cached user keeps resume consistent
                                // after the refund, since resume renders the deposit from this
                                // copy.
                                user.setDeposit(0);
                                Hawk.put("user", user);
                                apiService.retriveCustomer(user.getSession())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DisposableSubscriber<CardModel>() {
                                            @Override
                                            public void onNext(CardModel cardModel) {
                                                CardModel.ResultBean result = cardModel.getResult();
                                                if (result != null) {
                                                    // A non-empty default source keeps the card cached,
                                                    // otherwise the cached card is removed; errors from
                                                    // this lookup are ignored.
                                                    if (!TextUtils.isEmpty(result.getDefault_source())) {
                                                        Hawk.put("card", result);
                                                    } else {
                                                        Hawk.delete("card");
                                                    }
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable t) {
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                            // Shown as soon as the refund succeeds, without waiting for the card
                            // lookup.
                            refundView.showMsg("success");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        refundView.hideLoading();
                        refundView.showMsg(refundView.activity().getString(R.string.refund_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Both values are 0 until an unconfirmed refund() pass has received a summary.
     */
    public int getDeposit_times() {
        return deposit_times;
    }

    public double getCredits() {
        return credits;
    }
}
