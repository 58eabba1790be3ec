/*
 * Presenter for adding a payment card. It parses the entered number, CVC and expiry into a Stripe
 * Card, validates it and asks Stripe for a token. It then sends that token to the backend and
 * reads the stored customer card back. resume attaches the RestApi client from the injected
 * manager, so the token upload only happens after resume has run. On success the result is cached
 * in Hawk under "card", or removed when it has no default source, and the view exits; failures end
 * as messages on the view.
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
import com.stripe.android.Stripe;
import com.stripe.android.TokenCallback;
import com.stripe.android.model.Card;
import com.stripe.android.model.Token;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class CreditPresenter extends Presenter {

    @Inject
    RetrofitManager manager;
    private LoadView loadView;
    private RestApi apiService;
    private String session;

    @Inject
    public CreditPresenter() {
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        if (loadView == null) {
            return;
        }
        loadView.initView();
        // When manager is missing, apiService stays null, and sendToken then returns silently
        // after Stripe has produced a token.
        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }
    }

    @Override
    public void destroy() {
        // Disposing before the fields are nulled cancels the backend subscription, whose callbacks
        // would otherwise reach the cleared view.
        dispose();
        loadView = null;
        session = null;
        apiService = null;
        manager = null;
    }


    public void saveCreditCard(String number, String cvc, String exp) {
        if (loadView == null)
            return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // A null card means the expiry string was null or had a part that is not an integer.
        Card card = createCardToSave(number, cvc, exp);
        if (card == null) {
            loadView.showMsg(loadView.activity().getString(R.string.add_fail));
            return;
        }
        // validateCard shows its own message for the first failed check, so nothing more is shown
        // when it returns false.
        if (validateCard(card)) {
            loadView.showLoading();
            Stripe stripe = new Stripe(loadView.activity(), "YOUR_STRIPE_PUBLISHABLE_KEY");
            stripe.createToken(card, new TokenCallback() {
                @Override
                public void onSuccess(Token token) {
                    //两个步骤 第一步添加card 第二步 获取存储的card
                    sendToken(token);
                }

                @Override
                public void onError(Exception error) {
                    if (loadView == null)
                        return;
                    loadView.hideLoading();
                    loadView.showMsg(error.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * exp is split on "/", so "12/25" gives month 12 and year 25. Anything other than exactly two
     * parts leaves both at 0. A part that is not an integer gives null.
     */
    private Card createCardToSave(String number, String cvc, String exp) {
        if (exp == null) {
            return null;
        }
        int exMonth = 0;
        int exYear = 0;
        String[] s = exp.split("/");
        if (s != null && s.length == 2) {
            try {
                exMonth = Integer.parseInt(s[0]);
                exYear = Integer.parseInt(s[1]);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        // The values are passed on without range checks, so an expiry like "13/25" still builds a
        // Card here and is left to validateExpiryDate.
        return new Card(number, exMonth, exYear, cvc);
    }

    /**
     * Checks run in order: number, expiry, CVC, then the whole card. Only the first failure is
     * reported, and it returns false with no message when no view is attached.
     */
    private boolean validateCard(Card card) {
        if (loadView == null)
            return false;
        if (!card.validateNumber()) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.card_number_err));
            return false;
        } else if (!card.validateExpiryDate()) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.card_expire_err));
            return false;
        } else if (!card.validateCVC()) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.card_cvc_err));
            return false;
        } else if (!card.validateCard()) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.card_detail_err));
            return false;
        }
        return true;

    }

    /**
     * Chains two backend calls with the same session. addCard sends the Stripe token id, and
     * retriveCustomer runs only if that reply's status equals "success", ignoring case.
     */
    private void sendToken(Token token) {
        if (loadView == null || apiService == null)
            return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // Without a stored user, session keeps whatever value it already held.
        UserModel.DataBean user = getUser();
        if (user != null) {
            session = user.getSession();
        }
        loadView.showLoading();
        // Errors from addCard are handled here and swallowed by returning an empty Flowable. In
        // that case the flatMap below never runs, and the subscriber receives only onComplete, not
        // onError.
        Flowable<BaseModel> addCard = apiService.addCard(session, token.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                    @Override
                    public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                        loadView.hideLoading();
                        String message = Util.getError(throwable);
                        // handleLogout decides from the parsed error text. When it returns true,
                        // the view is shown "1" instead of the add-failure string.
                        if (handleLogout(message)) {
                            loadView.showMsg("1");
                        } else {
                            loadView.showMsg(loadView.activity().getString(R.string.add_fail));
                        }
                        return Flowable.empty();
                    }
                });

        Flowable<CardModel> flowable = addCard.flatMap(new Function<BaseModel, Publisher<CardModel>>() {
            @Override
            public Publisher<CardModel> apply(@NonNull BaseModel baseModel) throws Exception {
                // A null reply or any status other than "success" becomes an error, which reaches
                // onError below as the add-failure message.
                if (baseModel == null || !"success".equalsIgnoreCase(baseModel.getStatus())) {
                    return Flowable.error(new Throwable("Null Result"));
                }
                // flatMap runs this on the main thread, where addCard's result arrives, so the
                // customer lookup is moved back to the IO scheduler.
                return apiService.retriveCustomer(session)
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<CardModel> disposableSubscriber = new DisposableSubscriber<CardModel>() {
            @Override
            public void onNext(CardModel cardModel) {
                loadView.hideLoading();
                CardModel.ResultBean resultBean = cardModel.getResult();
                if (resultBean != null) {
                    // The cached "card" entry follows the server. A non-empty default source
                    // stores the result, and an empty one deletes the entry.
                    if (!TextUtils.isEmpty(resultBean.getDefault_source())) {
                        Hawk.put("card", resultBean);
                    } else {
                        Hawk.delete("card");
                    }
                    loadView.showMsg(loadView.activity().getString(R.string.add_suc));
                    loadView.exit();
                }
            }

            @Override
            public void onError(Throwable t) {
                loadView.hideLoading();
                loadView.showMsg(loadView.activity().getString(R.string.add_fail));
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(flowable.subscribeWith(disposableSubscriber));
    }
}
