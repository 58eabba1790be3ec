/*
 * Runs the deposit payment screen through an injected DepositPresenter, which gets this view and
 * is resumed in onCreate and destroyed in onDestroy. toPay and onActivityResult read the stored
 * card from Hawk. setCard then fills the slide-up panel with the default source's brand icon and
 * last four digits, and toPayDeposit asks the presenter to charge. Card entry and the card list
 * come back through request codes 2 and 1, and both reload the stored card and reopen the panel.
 * The presenter answers through render and showMsg.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.DepositPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.DepositView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import javax.inject.Inject;

/**
 * Deposit payment screen: the deposit and the three steps (sign up, pay the deposit, charge),
 * and a pay panel that pays with the card stored under the Hawk key "card".
 */
public class DepositActivity extends BaseActivity implements DepositView {

    /**
     * Filled by the component's inject call in onCreate; null checks guard each use.
     */
    @Inject
    DepositPresenter presenter;

    @BindView(R.id.tv_balance_total)
    TextView tv_balance_total;
    @BindView(R.id.tv_currency_deposit)
    TextView tv_currency;
    @BindView(R.id.img_toast_deposit)
    ImageView img_toast;
    @BindView(R.id.img_sign_deposit)
    ImageView img_sign;
    @BindView(R.id.img_pay_deposit)
    ImageView img_pay;
    @BindView(R.id.img_charge_deposit)
    ImageView img_charge;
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
    @BindView(R.id.tv_charge_process)
    View tv_charge_process;
    @BindView(R.id.tv_sign_process)
    View tv_sign_process;

    private Unbinder bind;
    /**
     * The card last read from Hawk; null means none is stored, or it has been cleared in
     * onDestroy.
     */
    private CardModel.ResultBean card;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        // Injection runs before the presenter is used, and binding runs before resume, so anything
        // resume calls back into finds the views bound.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @Override
    public void initView() {
        Glide.with(this).load(R.drawable.icon_warning).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_toast);
        Glide.with(this).load(R.drawable.agreement).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_sign);
        Glide.with(this).load(R.drawable.deposit_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_pay);
        Glide.with(this).load(R.drawable.scan_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_charge);
        // Without a stored user, the currency and total keep their layout values.
        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            tv_currency.setText(Util.getCurrency(user.getCurrency()));
            render("deposit", user.getDeposit());
        }
    }

    @Override
    public void render(String key, int value) {
        // The key is not read; every value goes to the total.
        tv_balance_total.setText(String.valueOf(value));
    }

    @OnClick(R.id.img_back_deposit)
    public void toBack() {
        finish();
    }

    /**
     * Opens the pay panel, or card entry first when no card is stored.
     */
    @OnClick(R.id.tv_pay_deposit)
    public void toPay() {
        Object object = Hawk.get("card");
        if (object == null) {
            // Request code 2 brings onActivityResult back to reload the card and open the panel.
            startActivityForResult(new Intent(this, CreditCardActivity.class), 2);
            return;
        }
        // The stored object must be a CardModel.ResultBean, or this cast throws
        // ClassCastException.
        card = (CardModel.ResultBean) object;
        setCard();
        openPanel();
    }

    @OnClick(R.id.img_close_pop_window)
    public void toClose() {
        if (sliding_layout != null) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    @OnClick(R.id.ll_add_pop_window)
    public void toAdd() {
        // With a card, the card list opens with "card_change" set; without one, card entry opens.
        // Both return on request code 1.
        if (card != null) {
            Intent intent = new Intent(this, PaymentActivity.class);
            intent.putExtra("card_change", true);
            startActivityForResult(intent, 1);
        } else {
            startActivityForResult(new Intent(this, CreditCardActivity.class), 1);
        }
    }

    /**
     * Pays the deposit with the default card; without one, card entry opens first.
     */
    @OnClick(R.id.tv_pay_pop_window)
    public void toPayDeposit() {
        if (card == null || TextUtils.isEmpty(card.getDefault_source())) {
            startActivityForResult(new Intent(this, CreditCardActivity.class), 2);
            return;
        }
        // The panel is collapsed before the presenter charges.
        toClose();
        if (presenter != null) {
            presenter.deposit();
        }
    }

    private void openPanel() {
        if (sliding_layout != null) {
            sliding_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            // Touch is turned off, so the panel can't be dragged shut; only the close button
            // collapses it.
            sliding_layout.setTouchEnabled(false);
        }
    }

    private void setCard() {
        // The amount is copied from the total's text, so it shows whatever render last set.
        tv_amount.setText(tv_balance_total.getText());
        if (card == null) {
            Glide.with(this).load(R.drawable.bank_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
            tv_detail.setText(getResources().getString(R.string.no_payment));
            tv_change.setVisibility(View.GONE);
            return;
        }
        CardModel.ResultBean.SourcesBean sources = card.getSources();
        String defaultSource = card.getDefault_source();
        // Without a default source or a source list, the panel keeps what it showed before.
        if (TextUtils.isEmpty(defaultSource) || sources == null || sources.getData() == null) {
            return;
        }
        String brand = null;
        String last4 = null;
        for (CardModel.ResultBean.SourcesBean.DataBean dataBean : sources.getData()) {
            // The default source is matched to its card by id, ignoring case. With no match, brand
            // and last4 stay null.
            if (defaultSource.equalsIgnoreCase(dataBean.getId())) {
                brand = dataBean.getBrand();
                last4 = dataBean.getLast4();
                break;
            }
        }
        // Brands also match ignoring case, so "MASTERCARD" gets the master icon. A brand not
        // listed, or a null brand, keeps the grey bank icon.
        int icon = R.drawable.bank_gray;
        if ("visa".equalsIgnoreCase(brand)) {
            icon = R.drawable.visa;
        } else if ("Mastercard".equalsIgnoreCase(brand)) {
            icon = R.drawable.master;
        } else if ("American Express".equalsIgnoreCase(brand)) {
            icon = R.drawable.express;
        } else if ("JCB".equalsIgnoreCase(brand)) {
            icon = R.drawable.jcb;
        }
        Glide.with(this).load(icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_card);
        // For example, last4 "4242" shows "Credit Card(4242)".
        tv_detail.setText("Credit Card" + "(" + last4 + ")");
        tv_change.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not read, so a cancelled return also reloads the card from Hawk.
        switch (requestCode) {
            case 1:
            case 2:
                // Back from card entry or the card list: the stored card may have changed.
                Object object = Hawk.get("card");
                // If the card was removed, card becomes null and the panel stays as it was.
                card = object != null ? (CardModel.ResultBean) object : null;
                if (card != null) {
                    setCard();
                    openPanel();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * "success" ends the screen after a paid deposit and "1" opens the logout dialog; any other
     * text, such as pay_fail, is toasted.
     */
    @Override
    public void showMsg(String msg) {
        if ("success".equals(msg)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.pay_success), Toast.LENGTH_LONG).show();
            finish();
        } else if ("1".equals(msg)) {
            showDialog(this);
        } else {
            Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public Context context() {
        // Returns the application context from the component, not this activity; activity() gives
        // the activity itself.
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before its reference is dropped, so its own cleanup runs
        // while it is still reachable.
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        // Drops the base class's dialog references and the card along with the presenter.
        loadDialog = null;
        logoutDialog = null;
        card = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
