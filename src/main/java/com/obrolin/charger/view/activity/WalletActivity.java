/*
 * Shows the wallet screen: the stored user's balance, a currency label that a membership expiry
 * line can replace, an optional deposit/membership row, a payment-method row and refund controls.
 * onCreate injects the presenter, binds the views, hands the presenter this WalletView and calls
 * resume. onResume re-reads the stored user into the user field and asks the presenter for
 * membership and deposit data, which come back through onMembershipLoaded and onDepositModeled.
 * The click handlers and onRefundCredits rely on that user field. A refund runs as quotation, then
 * a confirm dialog, then presenter.doRefund, then onRefundCredits, which writes the new balance
 * back to Hawk under "user".
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.WalletPresenter;
import com.obrolin.charger.view.WalletView;
import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.refund.RefundQuotationModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;

import io.reactivex.disposables.CompositeDisposable;

import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * 我的钱包Activity
 * */
public class WalletActivity extends BaseActivity implements WalletView {
    /**
     * Filled by the component injection in onCreate and stays null before that.
     */
    @Inject
    WalletPresenter presenter;
    private CompositeDisposable disposable;
    private Unbinder bind;
    /**
     * Holds the balance view's layout colours, captured before any red is applied, so that a
     * balance that turns non-negative can be shown in its normal colour again.
     */
    private ColorStateList balanceDefaultColors;

    @BindView(R.id.tv_balance_total)
    TextView tv_balance_total;

    @BindView(R.id.layout_my_payment)
    View layout_my_payment;

    @BindView(R.id.layout_my_deposit)
    View layout_my_deposit;

    @BindView(R.id.tv_currency_wallet)
    TextView tv_currency;

    @BindView(R.id.v_line_wallet)
    View v_line_wallet;

    @BindView(R.id.img_toast_wallet)
    ImageView img_toast_wallet;
    @BindView(R.id.tv_meprome_toast)
    TextView tvMepromeToast;
    @BindView(R.id.tv_return_instruction)
    TextView tvReturnInstruction;


    /**
     * Snapshot of the stored user taken on each onResume. While it is null, toDeposit and toTopup
     * do nothing.
     */
    private UserModel.DataBean user;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        // Injection must come before the presenter is used below, and binding must come after
        // setContentView so that the bound views exist.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        balanceDefaultColors = tv_balance_total.getTextColors();
        // setLoadView comes before resume so that any callback from resume already has a view to
        // report to.
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @Override
    public void initView() {
        UserModel.DataBean currentUser = getStoredUser();
        // The deposit row and its divider are made visible only for a stored user whose
        // deposit_free is 0. In every other case they keep the visibility set in the layout.
        if (currentUser != null && currentUser.getDeposit_free() == 0) {
            v_line_wallet.setVisibility(View.VISIBLE);
            layout_my_deposit.setVisibility(View.VISIBLE);
            // Both rows reuse the same child ids, so each lookup is scoped to its row rather than
            // to the whole activity.
            ImageView img_wallet = (ImageView) layout_my_deposit.findViewById(R.id.img_head_wallet);
            TextView tv_title = (TextView) layout_my_deposit.findViewById(R.id.tv_title_wallet);
            tv_title.setText(getResources().getString(R.string.my_month_card));
            // Local drawables are loaded with Glide's disk cache turned off.
            Glide.with(this).load(R.drawable.deposit_gray)
                    .diskCacheStrategy(DiskCacheStrategy.NONE).into(img_wallet);

        }
        /**
         * 我的支付
         * */
        ImageView img_bank = (ImageView) layout_my_payment.findViewById(R.id.img_head_wallet);
        TextView tv_title_pay = (TextView) layout_my_payment.findViewById(R.id.tv_title_wallet);
        tv_title_pay.setText(getResources().getString(R.string.my_paymethod));
        Glide.with(this).load(R.drawable.bank_gray)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(img_bank);


        Glide.with(this).load(R.drawable.icon_warning)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(img_toast_wallet);
        // A non-empty "code" extra shows the toast text view, and an absent or empty one hides it.
        String code = getIntent().getStringExtra("code");
        if(!TextUtils.isEmpty(code)){
            tvMepromeToast.setVisibility(View.VISIBLE);
        }else{
            tvMepromeToast.setVisibility(View.GONE);
        }
        // The message text is set under the same non-empty "code" check used for visibility.
        String message = getIntent().getStringExtra("message");
        if(!TextUtils.isEmpty(code)){
            tvMepromeToast.setText(message);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on every resume, so the shown balance matches whatever is stored at that
        // moment.
        user = getStoredUser();
        if (user != null) {
            // Membership is loaded only when a user is stored, but the deposit is always loaded.
            presenter.loadMembership();
        }
        presenter.loadDeposit();
        if (user != null) {
            user.getCurrency();
            // For example, viewCredits of -3.5 shows "-3.50" in red, and 12 shows "12.00" in the
            // default colours. String.format uses the default locale, so the decimal separator can
            // differ.
            double balance = user.getViewCredits().doubleValue();
            tv_balance_total.setText(String.format("%.2f", balance));
            if(balance<0D){
                tv_balance_total.setTextColor(Color.parseColor("#ff0000"));
            }else{
                tv_balance_total.setTextColor(balanceDefaultColors);
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.delete(0,sb.length());
        // tv_currency is shared with onMembershipLoaded, so whichever of the two sets it last
        // decides the text shown.
        sb.append(getResources().getString(R.string.account_balance_currency));
        tv_currency.setText(sb.toString() );
    }

    @OnClick(R.id.img_back_wallet)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.layout_my_payment)
    public void toPayment() {
        if(navigator != null){
            navigator.toPayActivity(this);
        }
    }

    @OnClick(R.id.tv_detail_wallet)
    public void toDetail() {
       if(navigator != null){
           navigator.toAccountActivity(this);
        }
    }

    @OnClick(R.id.layout_my_deposit)
    public void toDeposit() {
        // This needs the user loaded in onResume as well as a navigator.
        if ( user != null && navigator != null) {
            navigator.toBuyMembership(this);
        }
    }

    @OnClick(R.id.tv_top_up)
    public void toTopup() {
        if ( user != null && navigator != null) {
            // Top-up opens with an amount of zero.
            navigator.toTopUpActivity(this, BigDecimal.ZERO);
        }
    }

    @OnClick(R.id.tv_refund)
    public void refund() {
        // Only asks for a quotation. The refund itself starts from the confirm button of the
        // dialog built in onRefundQuotationModelLoaded.
        presenter.getRefund();
    }

    @OnClick(R.id.layout_profile)
    public void onLayoutProfile() {
        if (navigator != null) {
            navigator.toPortraitActivity(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        user = null;
        // Unbinding nulls the bound views and removes their click listeners. The field is cleared
        // because a second unbind throws IllegalStateException.
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void showMsg(String msg) {
        // The application context is used, so the toast does not hold on to this activity.
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public void onMembershipLoaded(MemberShipModel memberShipModel) {
        // toDays truncates toward zero. For example, 36 hours left gives 1, and an end 12 hours in
        // the past gives 0, so a negative count appears only after a full day past the end.
        long current = System.currentTimeMillis();
        long end_at = memberShipModel.getEndAt().getTime();
        long diff = end_at - current;
        long days = TimeUnit.MILLISECONDS.toDays(diff);
        String expired = String.format(getString(R.string.your_membership_expired), days);
        tv_currency.setText(expired);
    }

    @Override
    public void onRefundQuotationModelLoaded(RefundQuotationModel depositModel) {
        final Resources resources = getResources();
        // Shows the quotation message. Confirm dismisses the dialog and then calls
        // presenter.doRefund, while cancel only dismisses it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 0);
        sweetAlertDialog
                .setTitleText(resources.getString(R.string.refund))
                .setContentText(depositModel.getMessage())
                .setConfirmText(resources.getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        presenter.doRefund();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                })
                .setCancelText(resources.getString(R.string.cancel))
                .changeAlertType(0);
        // Guards against showing the newly built dialog twice.
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

    @Override
    public void onRefundCredits(TxnModel txnModel) {
        // The cached user is updated and persisted before the animation, so the repeat callback
        // and later reads of "user" see the new balance.
        user.setCredits(txnModel.getBalance().doubleValue());
        user.setViewCredits(txnModel.getViewBalance());
        Hawk.put("user", user);
        // Fades the balance out over 200 ms and back in over 200 ms. The text and colour swap at
        // the repeat point, while the view is fully transparent.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(200);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                double balance  = user.getViewCredits().doubleValue();
                tv_balance_total.setText(String.format("%.2f", balance));
                if(balance<0D){
                    tv_balance_total.setTextColor(Color.parseColor("#ff0000"));
                }else{
                    tv_balance_total.setTextColor(balanceDefaultColors);
                }
            }
        });
        tv_balance_total.startAnimation(animation);
        Resources resources = getResources();
        // A success dialog with only a title and a confirm button that dismisses it.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, 2);
        sweetAlertDialog
                .setTitleText(resources.getString(R.string.refund_success))
                .setConfirmText(resources.getString(R.string.confirm))
                .showContentText(false)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        if (!sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

    @Override
    public void onDepositModeled(DepositModel depositModel) {
        // Trailing zeros are dropped: 20.00 shows as 20 and 20.50 as 20.5.
        String message = String.format(getString(R.string.credit_rent_info), depositModel.getValue().stripTrailingZeros().toPlainString());
        tvReturnInstruction.setText(message);
    }

    @Override
    public Activity activity() {
        // Lets the presenter reach this screen as an Activity.
        return this;
    }

    @Override
    public Context context() {
        return this;
    }
}
