/*
 * Manages the payment-card screen. getCardInfo either fetches the customer's cards over the
 * network or reads the cached "card" entry from Hawk, then fills a CardRecordAdapter and renders
 * it on the PayView. The presenter is the adapter's IAddDefault listener, so choosing a card calls
 * onAddDefault, which asks the server to make it the default and reloads the cards on success. The
 * card_change and isCard_change flags together decide whether the screen exits after that reload.
 * The session is read lazily from the stored user and cleared in destroy.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.CardRecordAdapter;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.PayView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class PayPresenter extends Presenter implements CardRecordAdapter.IAddDefault {

    @Inject
    RetrofitManager manager;

    private RestApi apiService;
    private PayView payView;

    /**
     * Id of the customer's current default card, updated on every render; onAddDefault compares
     * against it to skip redundant requests.
     */
    private String default_card;

    /**
     * Created on the first render and reused, so later loads only replace its data and default
     * card.
     */
    private CardRecordAdapter adapter;

    /**
     * Set from outside through setCard_change; the screen exits only when this and isCard_change
     * are both true, and both are reset then.
     */
    private boolean card_change;

    private boolean isCard_change;//判断switch是否改变，调用默认卡片

    /**
     * Filled from getUser when empty; destroy clears it so the next use reads it again.
     */
    private String session;

    @Inject
    public PayPresenter() {
    }

    public void setLoadView(PayView payView) {
        this.payView = payView;
    }

    @Override
    public void resume() {
        if (payView == null)
            return;
        payView.initView();

        if (manager != null)
            apiService = manager.getApiService(RestApi.class);
    }

    @Override
    public void destroy() {
        dispose();
        payView = null;
        apiService = null;
        session = null;
        default_card = null;
    }

    public CardRecordAdapter getAdapter() {
        return adapter;
    }

    public void setCard_change(boolean card_change) {
        this.card_change = card_change;
    }

    public void getCardInfo(boolean isLoad) {
        if (payView == null)
            return;
        // isLoad true means a network request; false means cached data only, with no connectivity
        // check.
        if (isLoad) {
            if (!isThereInternetConnection(payView.context())) {
                payView.showMsg(payView.activity().getResources().getString(R.string.net_error));
                return;
            }
            if (null == apiService)
                return;
            // If getUser returns null, the session stays empty and the request is still sent with
            // it.
            if (TextUtils.isEmpty(session)) {
                UserModel.DataBean userModel = getUser();
                if (userModel != null)
                    session = userModel.getSession();
            }
            payView.showLoading();
            // Errors are handled in onErrorResumeNext, which hides loading, reports the message
            // and ends the stream with no items, so onError below acts only as a fallback.
            DisposableSubscriber subscriber = apiService.retriveCustomer(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
                @Override
                public Publisher<? extends CardModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                    payView.hideLoading();
                   String msg = Util.getError(throwable);
                    if (handleLogout(msg)){
                        payView.showMsg("1");
                    } else {
                        payView.showMsg(msg);
                    }
                    return Flowable.empty();
                }
            }).subscribeWith(new DisposableSubscriber<CardModel>() {
                @Override
                public void onError(Throwable e) {
                    payView.hideLoading();
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(CardModel resultBean) {
                    if (resultBean != null) {
                        CardModel.ResultBean bean = resultBean.getResult();
                        if (bean != null) {
                            // Only a result with a default source is rendered and cached; a result
                            // without one clears the cache and leaves the adapter as it was.
                            if (!TextUtils.isEmpty(bean.getDefault_source())) {
                                CardModel.ResultBean.SourcesBean sourcesBean = bean.getSources();

                                if (sourcesBean != null) {
                                    if(adapter==null) {
                                        adapter = new CardRecordAdapter(payView.activity());
                                    }
                                    adapter.setAddDefault(PayPresenter.this);
                                    adapter.setData(sourcesBean.getData());
                                    default_card = bean.getDefault_source();
                                    adapter.setDefaultCard(default_card);
                                    payView.render(adapter);
                                }
                                // The bean is cached even when its sources are null; the cached
                                // path then finds the bean but renders nothing.
                                Hawk.put("card", bean);
                            } else Hawk.delete("card");
                        }
                    }

                    // Example: after onAddDefault succeeds it sets isCard_change and calls
                    // getCardInfo(true). If card_change is true, this reload resets both flags and
                    // exits. If card_change is false, isCard_change stays true until a later load
                    // with card_change set.
                    if (card_change && isCard_change) {
                        isCard_change = false;
                        card_change = false;
                        payView.exit();
                    }
                    payView.hideLoading();
                }
            });
            addDisposable(subscriber);
        } else {
            // Renders from the cache alone; with no cached bean the adapter gets null data and is
            // still rendered.
            CardModel.ResultBean bean = Hawk.get("card");
            if (bean != null) {
                CardModel.ResultBean.SourcesBean sourcesBean = bean.getSources();
                if (sourcesBean != null) {
                    if(adapter==null) {
                        adapter = new CardRecordAdapter(payView.activity());
                        adapter.setAddDefault(this);
                    }
                    adapter.setData(sourcesBean.getData());
                    default_card = bean.getDefault_source();
                    adapter.setDefaultCard(default_card);
                    payView.render(adapter);
                }
            } else {
                if(adapter==null) {
                    adapter = new CardRecordAdapter(payView.activity());
                    adapter.setAddDefault(this);
                }
                adapter.setData(null);
                payView.render(adapter);
            }
            // Same exit rule as the network path, checked after rendering cached data.
            if (card_change && isCard_change) {
                isCard_change = false;
                card_change = false;
                payView.exit();
            }
        }
    }

    @Override
    public void onAddDefault(String card_id) {

        // nothing to do without a default card or when this card is already the default
        if (TextUtils.isEmpty(default_card) || default_card.equalsIgnoreCase(card_id))
            return;
        if (TextUtils.isEmpty(session)) {
            UserModel.DataBean userModel = getUser();
            if (userModel != null)
                session = userModel.getSession();
        }
        if (null == apiService || null == payView)
            return;
        if (!isThereInternetConnection(payView.context())) {
            payView.showMsg(payView.activity().getResources().getString(R.string.net_error));
            return;
        }
        payView.showLoading();
        // Errors get the same treatment as in getCardInfo: loading is hidden, the message is
        // shown, and the stream completes empty.
        DisposableSubscriber subscriber = apiService.setDefaultCard(session, card_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
            @Override
            public Publisher<? extends BaseModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                payView.hideLoading();
                String msg = Util.getError(throwable);
                if (handleLogout(msg)){
                    payView.showMsg("1");
                } else {
                    payView.showMsg(msg);
                }
                return Flowable.empty();
            }
        }).subscribeWith(new DisposableSubscriber<BaseModel>() {
            @Override
            public void onNext(BaseModel baseModel) {
                // Only a "success" status triggers the reload; getCardInfo shows loading again and
                // hides it when the reload finishes.
                if (baseModel != null && "success".equals(baseModel.getStatus())) {
                    isCard_change = true;
                    getCardInfo(true);
                } else {
                    payView.hideLoading();
                }
            }

            @Override
            public void onError(Throwable t) {
                payView.hideLoading();
            }


            @Override
            public void onComplete() {

            }
        });
        addDisposable(subscriber);

    }

    @Override
    public void onAddCard() {
        if (payView == null)
            return;
        // Adding a card is left to the view; no request is made here.
        payView.skip();

    }
}
