/*
 * Loads the purchasable top-up offers, or the single membership offer, into a list adapter, then
 * submits a top-up or membership purchase and keeps the locally cached user's balance in step with
 * the server replies. The view must be attached with setLoadView, and type and atLeast set, before
 * resume, which builds the network clients and then calls init. init fills data and adapter, and
 * topup reads the selected promotion back from that adapter. buyMember chains into getUserStatus,
 * which refreshes the cached user summary before handing the bought membership to the view. Each
 * request is added as a disposable so destroy can cancel them all.
 */
package com.obrolin.charger.presenter;

import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.TopupNewAdapter;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.TopupView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.member.MemberShipBuyModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.promotion.PromotionModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.common.models.v1.user.UserTopupModel;
import com.velravik.rest.open.v1.AndroidOpenClient;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.math.BigDecimal;
import java.util.List;

import javax.inject.Inject;

@PerActivity
public class TopUpPresenter extends Presenter {
    /**
     * Values for type; init tests only for TOPUP, so any value other than 0 takes the membership
     * path.
     */
    private static final int TOPUP = 0;
    private static final int MEMBERSHIP = 1;
    /**
     * 0 : topup
     * 1 : member
     */
    private int type;
    /**
     * Receives every callback; it is null before setLoadView and after destroy, and most entry
     * points return early while it is null.
     */
    private TopupView topupView;
    /**
     * Minimum face value for listed promotions; ZERO, the constructor default, means no filtering,
     * and only the top-up path in init uses it.
     */
    private BigDecimal atLeast;
    /**
     * Field-injected, so it stays null until the members injector runs after construction; resume
     * checks it before use.
     */
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    /**
     * Built in resume from restRetrofitManager; userClient is also rebuilt lazily in
     * getUserStatus, openClient is not.
     */
    private AndroidUserClient userClient;
    private AndroidOpenClient openClient;
    private RestApi apiService;
    /**
     * Copied from the cached user in init and turned into a display unit for the adapter; left
     * unchanged when no user is cached.
     */
    private String currency;
    /**
     * The offers currently shown: either the filtered promotion list or a one-item list built from
     * the membership setting.
     */
    private List<PromotionModel> data;
    /**
     * Built in init's success callback, so it stays null until the first list loads, and topup
     * then falls back to promotion id 0.
     */
    private TopupNewAdapter adapter;

    @Inject
    public TopUpPresenter() {
        super();
        this.atLeast = BigDecimal.ZERO;
    }

    public void setLoadView(TopupView zendeskView) {
        this.topupView = zendeskView;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAtLeast(BigDecimal atLeast) {
        this.atLeast = atLeast;
    }

    @Override
    public void resume() {
        if (topupView == null) return;
        if (!isThereInternetConnection(topupView.context())){
            topupView.showMsg("init error");
            return;
        }

        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }
        if (restRetrofitManager != null){
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
        init();
        topupView.initView();
    }

    @Override
    public void destroy() {
        // Pending requests are cancelled first so no callback reaches the view after it is
        // cleared. The REST clients and restRetrofitManager are kept, but apiService becoming null
        // makes topup, init and getUserStatus return early.
        dispose();
        topupView = null;
        manager = null;
        apiService = null;
        data = null;
        adapter = null;
    }

    public TopupNewAdapter getAdapter() {
        return adapter;
    }

    /**
     * Creates a top-up transaction for the promotion selected in the adapter. On success the
     * returned balance and display balance overwrite the credits of the user cached under the
     * "user" key, so later reads of that key see the new total, and the view receives the
     * transaction.
     */
    public void topup(){
        if (topupView == null || apiService == null) return;
        if (!isThereInternetConnection(topupView.context())) {
            topupView.showErrorMessage(topupView.activity().getResources().getString(R.string.net_error));
            return;
        }
        topupView.showLoading();

        // Stays 0 when init has not yet delivered a list and no adapter exists.
        long promoteId;
        if (adapter != null) {
            promoteId = adapter.getPromoteId();
        } else {
            promoteId = 0;
        }

        UserTopupModel userTopupModel = new UserTopupModel();
        userTopupModel.setPromotionId(promoteId);
        addDisposable(userClient.createUserTopup(userTopupModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<TxnModel>() {
                    @Override
                    public void onNext(TxnModel txnModel) {
                        UserModel.DataBean user = getUser();
                        if (user != null){
                            // doubleValue converts the BigDecimal balance for the cached model;
                            // the view balance is copied as returned.
                            user.setCredits(txnModel.getBalance().doubleValue());
                            user.setViewCredits(txnModel.getViewBalance());
                            Hawk.put("user", user);
                        }
                        topupView.onTopupSuccess(txnModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        topupView.hideLoading();
                        ErrorContentModel errorModel = getErrorModelV1(e);
                        if (isLogout(errorModel)) {
                            topupView.logout(errorModel);
                        } else {
                            topupView.showMsg(errorModel);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Buys a membership with an empty request model; success hides the loading indicator and
     * passes the result to getUserStatus rather than straight to the view.
     */
    public void buyMember(){
        MemberShipBuyModel model = new MemberShipBuyModel();
        addDisposable(userClient.createUserMemberShip(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MemberShipModel>() {
                    @Override
                    public void onNext(MemberShipModel memberShipModel) {
                        topupView.hideLoading();
                        // payMonthCard closes the screen, which would drop the summary refresh,
                        // so it runs once the stored credits are updated.
                        getUserStatus(memberShipModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorContentModel errorModel = getErrorModelV1(e);
                        if (isLogout(errorModel)) {
                            topupView.logout(errorModel);
                        } else {
                            topupView.showMsg(errorModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Refreshes deposit, credits and view credits of the cached user from the summary endpoint,
     * then calls payMonthCard with the membership passed in. It does nothing when apiService is
     * null, which is the case before resume and after destroy.
     */
    public void getUserStatus(final MemberShipModel bought) {
        if (apiService == null) return;
        // Rebuilds the client if resume never created it; this needs restRetrofitManager to have
        // been injected.
        if (userClient == null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        addDisposable(userClient.getUserSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<UserSummaryModel>() {
                    @Override
                    public void onNext(UserSummaryModel userSummaryModel) {
                        UserModel.DataBean user = getUser();
                        // intValue drops any fraction, so a deposit of 12.75 is stored as 12.
                        int deposit = userSummaryModel.getDeposit().intValue();
                        double credit = userSummaryModel.getCredits().doubleValue();
                        if (user != null) {
                            user.setDeposit(deposit);
                            user.setCredits(credit);
                            user.setViewCredits(userSummaryModel.getViewCredits());
                            Hawk.put("user", user);
                        }
                        topupView.onCreditReload(userSummaryModel);
                        topupView.payMonthCard(bought);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorContentModel errorModel = getErrorModelV1(e);
                        if (isLogout(errorModel)) {
                            topupView.logout(errorModel);
                        } else {
                            topupView.showMsg(errorModel.getMessage());
                            // A failed refresh still completes the purchase flow with
                            // payMonthCard; only the logout case skips it.
                            topupView.payMonthCard(bought);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Requests the offer list for the current type, replaces data and adapter with the result,
     * then asks the view to render. Returns early unless resume has built apiService and a view is
     * attached.
     */
    public void init(){
        if (apiService == null || topupView == null) return;
        UserModel.DataBean user = getUser();
        if (user != null) {
            currency = user.getCurrency();
        }
        topupView.showLoading();
        if (type == TOPUP){
            addDisposable(openClient.getOpenPromotions()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<List<PromotionModel>>() {
                        @Override
                        public void onNext(List<PromotionModel> promotionModelList) {
                            // BigDecimal.equals also compares scale, so a zero such as 0.00 is not
                            // equal to ZERO and goes through the filter, which then keeps every
                            // non-negative face value.
                            if (!atLeast.equals(BigDecimal.ZERO)) {
                                List<PromotionModel> markList = Lists.newArrayList();
                                for (PromotionModel model : promotionModelList) {
                                    // Keeps offers whose face value is at least atLeast: with
                                    // atLeast 50, face values 20, 50 and 100 leave 50 and 100.
                                    if (model.getFaceValue().compareTo(atLeast) >= 0) {
                                        markList.add(model);
                                    }
                                }
                                data = markList;
                            } else {
                                data = promotionModelList;
                            }
                            // A new adapter replaces any earlier one, so topup reads its selection
                            // from the newest list.
                            adapter = new TopupNewAdapter(topupView.activity(), data);
                            adapter.initAdapter(Util.getCurrency(currency));
                            topupView.render();
                            topupView.hideLoading();
                        }

                        @Override
                        public void onError(Throwable t) {
                            // A failed promotion load only hides the indicator; data and adapter
                            // keep their previous values, which are null on the first load.
                            topupView.hideLoading();
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else {

            addDisposable(openClient.getOpenMemberShip()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<MembershipSettingModel>() {
                        @Override
                        public void onNext(MembershipSettingModel membershipSettingModel) {
                            topupView.hideLoading();
                            // Wraps the membership price in a single PromotionModel with id 1 and
                            // seq 1, using the price for both price and face value, so the same
                            // adapter can render it; atLeast is not applied on this path.
                            data = Lists.newArrayList(PromotionModel.newPromotionBuilder()
                                    .id(1L)
                                    .seq(Double.valueOf(1))
                                    .price(membershipSettingModel.getPrice())
                                    .faceValue(membershipSettingModel.getPrice())
                                    .build());
                            adapter = new TopupNewAdapter(topupView.activity(), data);
                            adapter.initAdapter(Util.getCurrency(currency));
                            topupView.render();
                            topupView.onMemberSettingLoaded(membershipSettingModel);
                        }

                        @Override
                        public void onError(Throwable e) {
                            topupView.hideLoading();
                            ErrorContentModel errorModel = getErrorModelV1(e);
                            if (isLogout(errorModel)) {
                                topupView.logout(errorModel);
                            } else {
                                topupView.showMsg(errorModel);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }

    }
}
