/*
 * Runs the screen where a user buys a monthly membership. It shows the stored user's credit
 * balance and the membership price. When the credits cover the price it buys through the injected
 * presenter; otherwise it opens a sliding payment panel for the card saved in Hawk under "card".
 * The fields card and isNullCard are shared by toTopUp, onResume, onActivityResult and setCard,
 * which together read that card, render it into the panel and keep the panel expanded. Results
 * arrive through the BuyMembershipView callbacks, such as onMemberSettingLoaded, payMonthCard and
 * showMsg.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.TopupNewAdapter;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.BuyMembershipPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.SpaceItemDecoration;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.BuyMembershipView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class BuyMembershipActivity extends BaseActivity implements BuyMembershipView {

    @BindView(R.id.tv_balance_topup)
    TextView tv_balance;

    @BindView(R.id.layout_net_error)
    View layout_net_error;

    @BindView(R.id.img_toast_topup)
    ImageView img_toast_topup;

    @Inject
    BuyMembershipPresenter presenter;

    @BindView(R.id.sliding_layout)
    SlidingUpPanelLayout sliding_layout;

    @BindView(R.id.img_card_pop_window)
    ImageView img_card;

    @BindView(R.id.tv_detail_pop_window)
    TextView tv_detail;

    @BindView(R.id.tv_change_pop_window)
    TextView tv_change;

    @BindView(R.id.tv_amount_pop_window)
    TextView tv_amount;

    @BindView(R.id.rv_topup)
    RecyclerView rv_topup;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Unbinder returned by ButterKnife.bind in onCreate; onDestroy calls unbind on it, which nulls
     * every bound view field.
     */
    private Unbinder bind;

    /**
     * Holds the LoginEvent subscription. It stays null until the first onResume and is set back to
     * null in onDestroy.
     */
    private CompositeDisposable disposable;

    /**
     * Saved payment card last read from the Hawk key "card", or null when none is stored; setCard
     * renders the panel from this value.
     */
    private CardModel.ResultBean card;

    /**
     * Set by toTopUp when no card was stored and the card screen was opened through the navigator.
     * onResume then checks Hawk again, and if a card now exists it clears the flag and opens the
     * panel.
     */
    private boolean isNullCard;

    /**
     * Price settings delivered by onMemberSettingLoaded; null until then, and toTopUp does nothing
     * while it is null.
     */
    private MembershipSettingModel membershipSettingModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_membership);
        // Injection must run before the null check below; without it presenter and navigator stay
        // null and the screen never loads.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Views are bound before presenter.resume, so any view callback reached from there finds
        // its fields set.
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only a return from the card screen opened by toTopUp gets here. If no card was saved
        // there, the flag stays set and the next resume checks again.
        if (isNullCard) {
            Object cardObject = Hawk.get("card");
            if (cardObject != null) {
                isNullCard = false;
                card = (CardModel.ResultBean) cardObject;
                setCard();
                if (sliding_layout != null) {
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    sliding_layout.setTouchEnabled(false);
                }
            }
        }

        // onResume runs on every return, so the previous LoginEvent subscription is cleared before
        // a new one is added. The last one is disposed in onDestroy.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        disposable.clear();

        // If the bus gives no observable, the screen simply runs without a LoginEvent
        // subscription.
        Observable<LoginEvent> loginObservable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (loginObservable != null) {
            DisposableObserver<LoginEvent> disposableObserver = loginObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            if (loginEvent != null) {
                                // Only status 3 closes the screen. Other statuses, errors and
                                // completion are ignored.
                                if (loginEvent.getStatus() == 3) {
                                    finish();
                                }
                            }

                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

            disposable.add(disposableObserver);
        }
    }

    @Override
    public void initView() {
        Glide.with(this)
                .load(R.drawable.gt_sg)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_toast_topup);
        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            double money = user.getViewCredits().doubleValue();
            String currency = user.getCurrency();
            Util.getCurrency(currency);
            // The balance is formatted to two decimals and passed with an empty first argument
            // into general_currency; for example 12.5 credits gives "12.50".
            tv_balance.setText(getResources().getString(R.string.general_currency, "", String.format("%.2f", money)));
        }
        tv_title.setText(R.string.buy_month_card);
        if(membershipSettingModel != null){
            // Trailing zeros are dropped from the price, so 30.00 gives "30" and 29.90 gives "29.9".
            tv_hint.setText(getString(R.string.month_card_price_for_a_month) + " " + membershipSettingModel.getPrice().stripTrailingZeros().toPlainString());
        } else {
            tv_hint.setText("" + getString(R.string.month_card_price_for_a_month));
        }
    }

    @Override
    public void render() {
        if (presenter == null) {
            return;
        }
        // Sets up the list as a vertical list with spacing 20 between items and gives it the
        // presenter's adapter. setCard later reads the amount from this same adapter.
        TopupNewAdapter adapter = presenter.getAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_topup.setLayoutManager(layoutManager);
        rv_topup.setHasFixedSize(true);
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(20);
        spaceItemDecoration.setFlag(false);
        rv_topup.addItemDecoration(spaceItemDecoration);
        rv_topup.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The subscription is disposed first, so a LoginEvent arriving late cannot call finish on
        // a destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        logoutDialog = null;
        // Views are unbound last, after the presenter is destroyed, because unbind nulls the view
        // fields.
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @OnClick(R.id.img_back_topup)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_top_up)
    public void toTopUp() {
        // Does nothing until both the user and the loaded setting are present. A balance equal to
        // the price counts as enough.
        UserModel.DataBean user = getStoredUser();
        if (user == null || membershipSettingModel == null) {
            return;
        }
        // Compares the balance and the price as doubles. Credits 30.00 against a price of 30 buy
        // at once; 29.99 goes to the card path.
        if(user.getViewCredits().doubleValue() >= membershipSettingModel.getPrice().doubleValue()){
            presenter.buyMember();
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("Buy membership");
        }else {
            Object cardObject = Hawk.get("card");
            if (cardObject == null) {
                // Without a navigator, nothing happens and isNullCard stays false.
                if (navigator != null) {
                    isNullCard = true;
                    navigator.toCreditCardActivity(this);
                }
            } else {
                card = (CardModel.ResultBean) cardObject;
                setCard();
                if (sliding_layout != null) {
                    sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                    // Turning touch off stops a drag from closing the panel, so it only collapses
                    // through toClose or toPayDeposit.
                    sliding_layout.setTouchEnabled(false);
                }
            }
        }
    }

    @OnClick(R.id.img_close_pop_window)
    public void toClose() {
        if (sliding_layout != null) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * Both branches use request code 1, so onActivityResult reloads the card and opens the panel
     * again. With a card the payment screen opens with "card_change" set to true; without one the
     * card entry screen opens.
     */
    @OnClick(R.id.ll_add_pop_window)
    public void toAdd() {
        if (card != null) {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("card_change", true);
            startActivityForResult(intent, 1);
        } else {
            Intent intent = new Intent(this, CreditCardActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @OnClick(R.id.tv_pay_pop_window)
    public void toPayDeposit() {
        // A card with no default source is treated as missing and sends the user to card entry
        // with request code 2. Only with a default source does the panel collapse and the purchase
        // start.
        if (card == null || TextUtils.isEmpty(card.getDefault_source())) {
            Intent intent = new Intent(this, CreditCardActivity.class);
            startActivityForResult(intent, 2);
        } else {
            if (sliding_layout != null) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }

            if(presenter != null) {
                presenter.buyMember();
                AppEventsLogger logger = AppEventsLogger.newLogger(this);
                logger.logEvent("Buy membership");
            }

        }
    }

    /**
     * Fills the panel from card. A null card shows the gray bank icon and the no_payment text, and
     * hides the change link. Otherwise the entries in sources are searched for the one whose id
     * matches default_source, ignoring case, and its brand and last four digits are used. If the
     * default source is empty or sources is null, the panel views keep whatever they showed
     * before.
     */
    private void setCard() {
        if (presenter == null) {
            return;
        }
        TopupNewAdapter adapter = presenter.getAdapter();
        if (adapter == null) {
            return;
        }

        // The adapter value is converted to float and shown with two decimals, so a value of 50
        // shows "50.00".
        tv_amount.setText(String.format("%.2f", 1f * adapter.getVaule()));
        if (card == null) {
            Glide.with(this)
                    .load(R.drawable.bank_gray)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(img_card);
            tv_detail.setText(getResources().getString(R.string.no_payment));
            tv_change.setVisibility(View.GONE);
        } else {
            CardModel.ResultBean.SourcesBean sources = card.getSources();
            String default_source = card.getDefault_source();
            if (!TextUtils.isEmpty(default_source)) {
                if (sources != null) {
                    String source_id;
                    String cardBrand = null;
                    String last4 = null;

                    // find brand and last digits of the default payment source
                    for (CardModel.ResultBean.SourcesBean.DataBean dataBean : sources.getData()) {
                        source_id = dataBean.getId();
                        if (default_source.equalsIgnoreCase(source_id)) {
                            cardBrand = dataBean.getBrand();
                            last4 = dataBean.getLast4();
                            break;
                        }
                    }
                    // Only visa, Mastercard, American Express and JCB, matched ignoring case, set
                    // an icon. Any other brand leaves the previous image in place.
                    if ("visa".equalsIgnoreCase(cardBrand)) {
                        Glide.with(this)
                                .load(R.drawable.visa)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img_card);
                    } else if ("Mastercard".equalsIgnoreCase(cardBrand)) {
                        Glide.with(this)
                                .load(R.drawable.master)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img_card);
                    } else if ("American Express".equalsIgnoreCase(cardBrand)) {
                        Glide.with(this)
                                .load(R.drawable.express)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img_card);
                    } else if ("JCB".equalsIgnoreCase(cardBrand)) {
                        Glide.with(this)
                                .load(R.drawable.jcb)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img_card);
                    }
                    tv_detail.setText("Credit Card(" + last4 + ")");
                    tv_change.setVisibility(View.VISIBLE);

                }

            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both card requests reload the card from Hawk whatever the result code is, so a cancelled
        // screen still shows the current saved card, or the no-card state, in an expanded panel.
        if (requestCode == 1 || requestCode == 2) {
            Object cardObject = Hawk.get("card");
            if (cardObject != null) {
                card = (CardModel.ResultBean) cardObject;
            } else {
                card = null;
            }
            setCard();
            if (sliding_layout != null) {
                sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                sliding_layout.setTouchEnabled(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showMsg(String msg) {
        // "init error" shows the network error layout and "1" opens the base class dialog. Any
        // other text is shown as a long toast on the application context.
        if ("init error".equalsIgnoreCase(msg)) {
            layout_net_error.setVisibility(View.VISIBLE);
        } else if ("1".equals(msg)) {
            showDialog(this);
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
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
    public void payMonthCard(MemberShipModel model) {
        // Shows the success toast before finishing; the toast uses the application context, so it
        // stays visible after the screen closes.
        showMsg(getResources().getString(R.string.buy_success));
        finish();
    }

    @Override
    public void onMemberSettingLoaded(MembershipSettingModel settingModel) {
        this.membershipSettingModel = settingModel;

        UserModel.DataBean user = getStoredUser();
        if ( null != user) {
            // Chooses the hint: when credits cover the price it says credits are enough; otherwise
            // it shows the price without trailing zeros plus the credit word. For example, a price
            // of 30.00 against 10 credits shows "... 30 credit".
            if(user.getViewCredits().doubleValue() >= settingModel.getPrice().doubleValue()){
                tv_hint.setText(getString(R.string.enough_credits_membership));
            } else {
                tv_hint.setText(getString(R.string.month_card_price_for_a_month) + " " + settingModel.getPrice().stripTrailingZeros().toPlainString() + " " + getString(R.string.credit));
            }
        } else {
            tv_hint.setText(getString(R.string.month_card_price_for_a_month) + settingModel.getPrice().stripTrailingZeros().toPlainString() + " " + getString(R.string.credit));
        }
    }

    @Override
    public void onCreditReload(UserSummaryModel summaryModel) {
        // Shows only the number to two decimals; unlike initView, the text is not passed through
        // general_currency.
        tv_balance.setText(String.format("%.2f", summaryModel.getViewCredits().doubleValue()));
    }

    @Override
    public Activity activity() {
        return this;
    }
}
