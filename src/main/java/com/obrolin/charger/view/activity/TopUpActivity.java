/*
 * Runs the screen for adding credit to the account balance or, when the intent's "type" extra is
 * 1, buying a monthly membership card. onCreate injects the presenter and navigator, binds the
 * views, passes the intent's type and optional "atLeast" amount to the presenter and calls its
 * resume. The TopupView methods fill in the balance, the amount list, the membership price and the
 * payment results when they are called. The saved card is read from Hawk under the key "card" and
 * shown in a sliding-up payment panel, whose pay button calls buyMember or topup on the presenter.
 * A LoginEvent with status 3 on RxBus closes the screen once onResume has subscribed to it.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.TopupNewAdapter;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.TopUpPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.SpaceItemDecoration;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.TopupView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;

import javax.inject.Inject;

public class TopUpActivity extends BaseActivity implements TopupView {

    @BindView(R.id.img_toast_topup)
    ImageView img_toast_topup;


    @BindView(R.id.tv_balance_topup)
    TextView tv_balance;
    /**
     * Unbinder returned by ButterKnife.bind; calling unbind on it nulls every bound view field and
     * detaches the click listeners.
     */
    private Unbinder bind;

    @Inject
    TopUpPresenter presenter;

    @BindView(R.id.layout_net_error)
    View layout_net_error;

    /**
     * Holds the RxBus LoginEvent subscription; onResume creates it lazily and onDestroy disposes
     * it.
     */
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // Injection must run before the presenter null check below, and the views are bound before
        // presenter.resume, so any view callback that resume leads to finds its fields set.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            // A missing extra gives 0, which this class treats as a plain top-up; only 1 switches
            // to the membership purchase.
            type = getIntent().getIntExtra("type", 0);
            // The minimum amount is optional and is handed to the presenter only when the extra is
            // present.
            BigDecimal atLeast = (BigDecimal) getIntent().getExtras().get("atLeast");
            if (atLeast != null) {
                presenter.setAtLeast(atLeast);
            }
            presenter.setType(type);
            presenter.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isNullCard is set by toTopUp when the user was sent off to add a card; if a card is now
        // stored the panel reopens with it, otherwise the flag stays set and the next resume
        // checks again.
        if (isNullCard) {
            Object object = Hawk.get("card");
            if (object != null) {
                isNullCard = false;
                card = (CardModel.ResultBean) object;
                setCard();
                if (sliding_layout != null) {
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    sliding_layout.setTouchEnabled(false);
                }
            }
        }
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // Clearing drops the subscription from an earlier resume so observers don't pile up, and
        // unlike dispose it leaves the container usable for the new one.
        disposable.clear();
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null) {
            DisposableObserver<LoginEvent> disposableObserver = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            if (loginEvent != null) {
                                // Only status 3 closes the screen; every other status is ignored.
                                switch (loginEvent.getStatus()) {
                                    case 3:
                                        finish();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        // An error ends this observer, and nothing listens again until the next
                        // onResume subscribes anew.
                        @Override
                        public void onError(@NonNull Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // Held until the next onResume clears it or onDestroy disposes it.
            disposable.add(disposableObserver);
        }
    }

    @Override
    public void initView() {
        Glide.with(this).load(R.drawable.gt_sg).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_toast_topup);

        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            // The balance is shown with two decimals, e.g. 12.5 becomes "12.50", and goes into
            // R.string.general_currency with an empty first argument.
            double balance = user.getViewCredits().doubleValue();
            Util.getCurrency(user.getCurrency());
            String balan = String.format("%.2f", balance);
            tv_balance.setText(getResources().getString(R.string.general_currency, "", balan));
        }
        // In membership mode the hint falls back to a fixed "$3" until a membership price is
        // available.
        if (type == 1) {
            tv_title.setText(R.string.buy_month_card);
            if (membershipSettingModel != null) {
                // Trailing zeros are dropped, e.g. a price of 3.00 shows as "$3".
                tv_hint.setText(getString(R.string.month_card_price_for_a_month) + "$" + membershipSettingModel.getPrice().stripTrailingZeros().toPlainString());
            } else {
                tv_hint.setText(getString(R.string.month_card_price_for_a_month) + "$3");
            }
        }
    }

    @Override
    public void render() {
        // Without a presenter there is no adapter, so the list stays empty.
        if (presenter == null) return;
        TopupNewAdapter adapter = presenter.getAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_topup.setLayoutManager(manager);
        // setHasFixedSize tells RecyclerView that adapter changes won't alter the list's own size,
        // so it can skip relayout of the list on each change.
        rv_topup.setHasFixedSize(true);
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(20);
        itemDecoration.setFlag(false);
        rv_topup.addItemDecoration(itemDecoration);
        rv_topup.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription is disposed first so no LoginEvent can call finish on a screen
        // being torn down.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        // The presenter is destroyed before the views are unbound; unbind then nulls every bound
        // field.
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        logoutDialog = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }


    @BindView(R.id.img_card_pop_window)
    ImageView img_card;


    @BindView(R.id.tv_change_pop_window)
    TextView tv_change;
    /**
     * Last card read from Hawk; null means no card is stored, which setCard shows as "no payment".
     */
    private CardModel.ResultBean card;
    /**
     * True while waiting for the user to come back from the card screen that toTopUp opened.
     */
    private boolean isNullCard;
    /**
     * Copied from the intent in onCreate: 1 buys a monthly card, and any other value tops up.
     */
    private int type;
    @BindView(R.id.tv_amount_pop_window)
    TextView tv_amount;
    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;
    @OnClick(R.id.img_back_topup)
    public void toBack() {
        finish();
    }

    @BindView(R.id.rv_topup)
    RecyclerView rv_topup;
    @OnClick(R.id.tv_top_up)
    public void toTopUp() {
        // Without a stored card the user is sent to add one; with a card the payment panel opens
        // at once.
        Object object = Hawk.get("card");
        if (object == null) {
            if (navigator != null) {
                // Set before navigating so that onResume knows to reopen the panel when the user
                // returns.
                isNullCard = true;
                navigator.toCreditCardActivity(TopUpActivity.this);
            }
        } else {
            card = (CardModel.ResultBean) object;
            setCard();
            if (sliding_layout != null) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                // Touch is turned off so the panel can't be dragged and moves only through code
                // such as toClose.
                sliding_layout.setTouchEnabled(false);
            }
        }
    }

    @BindView(R.id.tv_detail_pop_window)
    TextView tv_detail;


    @OnClick(R.id.img_close_pop_window)
    public void toClose() {
        if (sliding_layout != null) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @OnClick(R.id.ll_add_pop_window)
    public void toAdd() {
        // With a card, the payment screen opens in change mode; without one, card entry opens.
        // Both use request 1, which onActivityResult answers by reloading the card.
        if (card != null) {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("card_change", true);
            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(new Intent(this, CreditCardActivity.class), 1);
        }
    }

    @OnClick(R.id.tv_pay_pop_window)
    public void toPayDeposit() {
        // Paying needs a card with a non-empty default source; otherwise card entry opens under
        // request 2.
        if (card == null || TextUtils.isEmpty(card.getDefault_source())) {
            startActivityForResult(new Intent(this, CreditCardActivity.class), 2);
        } else {
            if (sliding_layout != null) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            if (presenter != null) {
                // The analytics event is logged right after the request is dispatched, whatever
                // its outcome.
                if (type == 1) {
                    presenter.buyMember();
                } else {
                    presenter.topup();

                }
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                String eventName = "Top Up";
                logger.logEvent(eventName);
            }
        }
    }


    /**
     * Fills the payment panel: the amount from the adapter, and for the stored card a brand icon
     * and its last four digits. With no card it shows a gray bank icon, the no-payment text, and
     * hides the change link.
     */
    private void setCard() {
        if (presenter == null) return;
        TopupNewAdapter adapter = presenter.getAdapter();
        if (adapter == null) return;
        // Multiplying by 1.0f makes the value a float for %.2f, e.g. 50 shows as "50.00".
        tv_amount.setText(String.format("%.2f", 1.0f * adapter.getVaule()));
        if (card == null) {
            Glide.with(this).load(R.drawable.bank_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            tv_detail.setText(getResources().getString(R.string.no_payment));
            tv_change.setVisibility(View.GONE);
            return;
        }
        CardModel.ResultBean.SourcesBean sources = card.getSources();
        String defaultSource = card.getDefault_source();
        String brand = null;
        String last4 = null;
        // With an empty default source or no sources, the icon and detail text are left as they
        // were.
        if (!TextUtils.isEmpty(defaultSource) && sources != null) {
            for (CardModel.ResultBean.SourcesBean.DataBean dataBean : sources.getData()) {
                // Source ids are matched case-insensitively, and the first match supplies the
                // brand and last four digits.
                if (defaultSource.equalsIgnoreCase(dataBean.getId())) {
                    brand = dataBean.getBrand();
                    last4 = dataBean.getLast4();
                    break;
                }
            }
            // Only these four brands set an icon; any other brand keeps whatever image was there
            // before.
            if ("visa".equalsIgnoreCase(brand)) {
                Glide.with(this).load(R.drawable.visa).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            } else if ("Mastercard".equalsIgnoreCase(brand)) {
                Glide.with(this).load(R.drawable.master).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            } else if ("American Express".equalsIgnoreCase(brand)) {
                Glide.with(this).load(R.drawable.express).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            } else if ("JCB".equalsIgnoreCase(brand)) {
                Glide.with(this).load(R.drawable.jcb).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            }
            tv_detail.setText("Credit Card" + "(" + last4 + ")");
            tv_change.setVisibility(View.VISIBLE);
        }

    }

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    private MembershipSettingModel membershipSettingModel;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes reload the card whatever the result code; if storage is empty the
        // card becomes null and setCard shows "no payment".
        switch (requestCode) {
            case 1:
            case 2:
                Object object = Hawk.get("card");
                if (object != null) {
                    card = (CardModel.ResultBean) object;
                } else {
                    card = null;
                }
                setCard();
                if (sliding_layout != null) {
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    sliding_layout.setTouchEnabled(false);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void showMsg(String message) {
        // "init error" shows the network error layout and "1" shows the logout dialog; any other
        // message is shown as a long toast.
        if ("init error".equalsIgnoreCase(message)) {
            layout_net_error.setVisibility(View.VISIBLE);
            return;
        }
        String logout = "1";
        if (logout.equals(message)) {
            showDialog(this);
            return;
        }
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application context from the component, not this activity.
        return getApplicationComponent().context();
    }

    @Override
    public void payMonthCard(MemberShipModel data) {
        // The success toast uses the application context, so it stays visible after finish closes
        // the screen.
        showMsg(getResources().getString(R.string.buy_success));
        finish();
    }

    @Override
    public void onMemberSettingLoaded(MembershipSettingModel membershipSettingModel) {
        // Ignored outside membership mode; the price is stripped of trailing zeros, e.g. 5.50
        // shows as "$5.5".
        if (type == 1) {
            tv_title.setText(R.string.buy_month_card);
            tv_hint.setText(getString(R.string.month_card_price_for_a_month) + "$" + membershipSettingModel.getPrice().stripTrailingZeros().toPlainString());
        }
    }

    @Override
    public void onTopupSuccess(TxnModel data) {
        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            // The balance is read back from getStoredUser() rather than from the transaction.
            tv_balance.setText(String.format("%.2f", user.getViewCredits()));
        }
        // The dialog held as loadDialog is reused as the success dialog, and its confirm button
        // dismisses it and closes the screen.
        if (loadDialog != null) {
            Resources resources = getResources();
            loadDialog.setTitleText(resources.getString(R.string.pay_success))
                    .setConfirmText(resources.getString(R.string.confirm)).
                    setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            finish();
                        }
                    }).changeAlertType(2);
            // Show is skipped when the dialog is already up, so it is not opened twice.
            if (!loadDialog.isShowing()) {
                loadDialog.show();
            }
        }
    }

    @Override
    public void onCreditReload(UserSummaryModel summaryModel) {
        // Shows the reloaded balance with two decimals, e.g. 7 becomes "7.00".
        tv_balance.setText(String.format("%.2f", summaryModel.getViewCredits().doubleValue()));
    }

    @Override
    public Activity activity() {
        return this;
    }
}
