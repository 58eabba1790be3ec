/*
 * Backs a saved-card detail screen with two actions on the card chosen through setParame: making
 * it the default and removing it. Each action reads the session from the stored user and calls the
 * REST API. On success it fetches the customer record again and refreshes the card cached under
 * the "card" key. resume must run first because it builds apiService from the injected manager,
 * and both actions return silently without it or without a view.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.LoadView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class CardDetailPresenter extends Presenter {
    private LoadView loadView;
    private RestApi apiService;
    /**
     * Session token copied from the stored user at the start of each action and reused for the
     * follow-up customer fetch; it keeps its last value if no user is stored.
     */
    private String session;
    private String card_id;
    /**
     * Whether the card was already the default when passed in; setDefault returns at once when it
     * is true.
     */
    private boolean card_default;
    @Inject
    RetrofitManager manager;

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Inject
    public CardDetailPresenter() {

    }

    @Override
    public void resume() {
        if (loadView == null) {
            return;
        }
        // initView runs even when no manager was injected; in that case apiService stays null and
        // both actions do nothing.
        loadView.initView();
        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }
    }

    @Override
    public void destroy() {
        dispose();
        loadView = null;
        apiService = null;
        session = null;
        card_id = null;
        manager = null;
    }

    /**
     * Must be called with the card's id and default flag before setDefault or setDelete.
     */
    public void setParame(String id, boolean isDefault) {
        this.card_id = id;
        this.card_default = isDefault;
    }

    public void setDefault() {
        if (card_default) {
            return;
        }
        if (loadView == null || apiService == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // An empty or null id is caught here before any request and is reported with the same
        // failure text the request path uses.
        if (TextUtils.isEmpty(card_id)) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.set_default_fail));
            return;
        }
        UserModel.DataBean user = getUser();
        if (user != null) {
            session = user.getSession();
        }
        loadView.showLoading();
        // Two requests run in sequence: setDefaultCard, then retriveCustomer with the same
        // session. A failure of the first is handled inside onErrorResumeNext, which hides the
        // spinner, shows a message and ends the stream empty. flatMap then never runs, and the
        // subscriber completes without a success message.
        addDisposable((DisposableSubscriber) apiService.setDefaultCard(session, card_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                    @Override
                    public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                        loadView.hideLoading();
                        String err = Util.getError(throwable);
                        if (handleLogout(err)) {
                            loadView.showMsg("1");
                        } else {
                            loadView.showMsg(loadView.activity().getResources().getString(R.string.set_default_fail));


                        }
                        return Flowable.empty();
                    }
                })
                .flatMap(new Function<BaseModel, Publisher<CardModel>>() {
                    @Override
                    public Publisher<CardModel> apply(@NonNull BaseModel baseModel) throws Exception {
                        // A null response is turned into a "NO RESULT" error, which reaches the
                        // subscriber's onError and shows the failure text.
                        if (baseModel != null) {
                            return apiService
                                    .retriveCustomer(session)
                                    .subscribeOn(Schedulers.io());
                        }
                        return Flowable.error(new Throwable("NO RESULT"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<CardModel>() {
                    @Override
                    public void onNext(CardModel cardModel) {
                        if (cardModel != null) {
                            final CardModel.ResultBean resultBean = cardModel.getResult();
                            if (resultBean != null) {
                                // The result is cached under "card" only when its default source
                                // is non-empty; an empty one deletes the entry, and a null model
                                // or result leaves the cache as it was.
                                if (!TextUtils.isEmpty(resultBean.getDefault_source())) {
                                    Hawk.put("card", resultBean);
                                } else {
                                    Hawk.delete("card");
                                }
                            }
                        }
                        loadView.hideLoading();
                        // The success message is shown even when the customer record or its result
                        // was null.
                        loadView.showMsg("default success");
                    }

                    // Reached only by errors from the customer refresh, including the NO RESULT
                    // case, because failures of the first request were already absorbed.
                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        loadView.showMsg(loadView.activity().getResources().getString(R.string.set_default_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Removes the card and refreshes the cached card through the same two-step chain as
     * setDefault, then closes the screen. Unlike setDefault, it does not look at the default flag.
     */
    public void setDelete() {
        if (apiService == null || loadView == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        UserModel.DataBean user = getUser();
        if (user != null) {
            session = user.getSession();
        }
        loadView.showLoading();
        // As in setDefault, a failed removal is absorbed by onErrorResumeNext and ends the stream,
        // so neither the customer fetch nor the exit happens.
        addDisposable(apiService.removeCard(session, card_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                    @Override
                    public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                        loadView.hideLoading();
                        String err = Util.getError(throwable);
                        if (handleLogout(err)) {
                            loadView.showMsg("1");
                        } else {
                            loadView.showMsg(loadView.activity().getResources().getString(R.string.remove_fail));

                        }
                        return Flowable.empty();
                    }
                })
                .flatMap(new Function<BaseModel, Publisher<CardModel>>() {
                    @Override
                    public Publisher<CardModel> apply(BaseModel baseModel) throws Exception {
                        if (baseModel != null) {
                            return apiService.retriveCustomer(session)
                                    .subscribeOn(Schedulers.io());
                        }
                        return Flowable.error(new Throwable("NO RESULT"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<CardModel>() {
                    @Override
                    public void onNext(CardModel cardModel) {
                        if (cardModel != null) {
                            final CardModel.ResultBean resultBean = cardModel.getResult();
                            if (resultBean != null) {
                                if (!TextUtils.isEmpty(resultBean.getDefault_source())) {
                                    Hawk.put("card", resultBean);
                                } else {
                                    Hawk.delete("card");
                                }
                            }
                        }
                        // The cache update above happens first, then the success message is shown,
                        // the loading indicator is hidden and the view exits.
                        loadView.showMsg(loadView.activity().getResources().getString(R.string.remove_suc));
                        loadView.hideLoading();
                        loadView.exit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        loadView.showMsg(loadView.activity().getResources().getString(R.string.remove_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
