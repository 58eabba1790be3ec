/*
 * Drives the membership purchase screen. resume builds the user and open API clients and calls
 * init. init reads the stored user's currency, fetches the membership setting and wraps its price
 * in a one-row list for a TopupNewAdapter. buyMember creates the membership and chains into
 * getUserStatus, which refreshes the user summary, writes the new balance into the user stored
 * under the "user" key and then passes the purchase to the view. Each request runs on the io
 * scheduler, reports back on the main thread and is registered with addDisposable.
 */
package com.obrolin.charger.presenter;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.adapters.TopupNewAdapter;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.BuyMembershipView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.member.MemberShipBuyModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.promotion.PromotionModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.open.v1.AndroidOpenClient;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class BuyMembershipPresenter extends Presenter {
    /**
     * Set through setLoadView before resume; resume and init return early while it is null.
     */
    private BuyMembershipView loadView;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private TopupNewAdapter adapter;
    /**
     * The single-row list built in init from the membership price; it backs the adapter and is
     * replaced on every successful fetch.
     */
    private List<PromotionModel> data;
    /**
     * Currency code copied from the stored user in init; it keeps its previous value when no user
     * is stored.
     */
    private String currency;
    private AndroidOpenClient openClient;
    private AndroidUserClient userClient;

    @Inject
    public BuyMembershipPresenter() {

    }

    public void setLoadView(BuyMembershipView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        if (loadView == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg("init error");
            return;
        }
        if (restRetrofitManager != null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
        // The membership setting request is started here, and initView is called right after it is
        // started, not when it finishes.
        init();
        loadView.initView();
    }

    @Override
    public void destroy() {
        dispose();
        loadView = null;
        data = null;
        adapter = null;
    }

    public TopupNewAdapter getAdapter() {
        return adapter;
    }

    public void buyMember() {
        loadView.showLoading();
        // The buy request is sent as a freshly constructed MemberShipBuyModel with no fields set.
        MemberShipBuyModel buy = new MemberShipBuyModel();
        addDisposable((DisposableSubscriber<MemberShipModel>) userClient.createUserMemberShip(buy)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MemberShipModel>() {
                    @Override
                    public void onNext(MemberShipModel memberShipModel) {
                        // Only the purchase spinner is hidden here; the follow-up summary request
                        // does not show one of its own.
                        loadView.hideLoading();
                        // payMonthCard closes the screen, which would drop the summary refresh,
                        // so it runs once the stored deposit and credits are updated.
                        getUserStatus(memberShipModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadView.hideLoading();
                        ErrorContentModel error = getErrorModelV1(t);
                        // A logout error sends the view to its logout handling; any other error is
                        // shown as a message, and the flow stops there without reaching
                        // payMonthCard.
                        if (isLogout(error)) {
                            loadView.logout(error);
                        } else {
                            loadView.showMsg(error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Refreshes the balance after a purchase and then hands the bought membership to payMonthCard.
     * Apart from a logout error, payMonthCard is reached on both the success and the error path,
     * so a failed refresh still lets the purchase finish, but the stored balance is then left as
     * it was.
     */
    public void getUserStatus(final MemberShipModel bought) {
        // Builds the user client here when resume has not created one; this needs the injected
        // manager.
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        addDisposable((DisposableSubscriber<UserSummaryModel>)
                userClient.getUserSummary()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableSubscriber<UserSummaryModel>() {
                            @Override
                            public void onNext(UserSummaryModel model) {
                                UserModel.DataBean userDb = getUser();
                                // Deposit is narrowed with intValue and credits taken with
                                // doubleValue before both are written into the cached user.
                                int deposit = model.getDeposit().intValue();
                                double credit = model.getCredits().doubleValue();
                                userDb.setDeposit(deposit);
                                userDb.setCredits(credit);
                                userDb.setViewCredits(model.getViewCredits());
                                // Writes the updated user back under the "user" key, replacing the
                                // previously stored copy.
                                Hawk.put("user", userDb);
                                loadView.onCreditReload(model);
                                loadView.payMonthCard(bought);
                            }

                            @Override
                            public void onError(Throwable t) {
                                ErrorContentModel errorModelV1 = getErrorModelV1(t);
                                if (isLogout(errorModelV1)) {
                                    loadView.logout(errorModelV1);
                                } else {
                                    loadView.showMsg(errorModelV1.getMessage());
                                    loadView.payMonthCard(bought);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
    }

    public void init() {
        if (loadView == null) {
            return;
        }
        // The currency is read before the request, so the adapter built in onNext can be
        // initialised with it.
        UserModel.DataBean userDb = getUser();
        if (userDb != null) {
            currency = userDb.getCurrency();
        }
        loadView.showLoading();
        addDisposable((DisposableSubscriber<MembershipSettingModel>) openClient.getOpenMemberShip()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MembershipSettingModel>() {
                    @Override
                    public void onNext(MembershipSettingModel model) {
                        loadView.hideLoading();
                        // The setting's one price becomes a single promotion with id 1 and seq 1.0
                        // whose price and face value are both that price; for example, a price of
                        // 30 yields one row priced 30 with face value 30.
                        data = Lists.newArrayList(PromotionModel.newPromotionBuilder()
                                .id(1L)
                                .seq(1.0)
                                .price(model.getPrice())
                                .faceValue(model.getPrice())
                                .build());
                        // A new adapter replaces any earlier one on each load, so getAdapter
                        // returns null until the first setting arrives and again after destroy.
                        adapter = new TopupNewAdapter(loadView.activity(), data);
                        adapter.initAdapter(Util.getCurrency(currency));
                        // render is called only after the adapter has been built and initialised,
                        // and onMemberSettingLoaded then receives the full setting.
                        loadView.render();
                        loadView.onMemberSettingLoaded(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        loadView.hideLoading();
                        ErrorContentModel error = getErrorModelV1(t);
                        if (isLogout(error)) {
                            loadView.logout(error);
                        } else {
                            loadView.showMsg(error);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
