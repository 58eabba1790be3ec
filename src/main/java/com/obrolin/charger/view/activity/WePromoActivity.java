/*
 * Lets the user type a promo or coupon code under one of two tabs and apply it. Switching tabs
 * swaps the EditText and error text with the values saved for the other tab, so each tab keeps its
 * own draft. Apply sends the text to presenter.createUserCoupon. An unacknowledged record first
 * shows a dialog, and accepting it calls confirm. An acknowledged record, or a successful confirm,
 * opens the wallet with the free-days message and finishes this activity.
 */
package com.obrolin.charger.view.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.base.Function;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.WePromoPresenter;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.dialog.ShowTextDialog;
import com.velravik.rest.common.models.v1.coupon.CouponRecordModel;
import com.velravik.rest.enums.MessageType;

import javax.inject.Inject;

/**
 * 优惠券提交界面
 * */
public class WePromoActivity extends BaseActivity implements LoadView {

    @BindView(R.id.img_left_menu)
    ImageView imgLeftMenu;

    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;

    @BindView(R.id.tv_promos)
    TextView tvPromos;

    @BindView(R.id.tv_coupons)
    TextView tvCoupons;

    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.tv_error_msg)
    TextView tvErrorMsg;

    @BindView(R.id.img_right_menu)
    ImageView imgRightMenu;

    @Inject
    WePromoPresenter presenter;

    /**
     * 0 means the promos tab, which is the field's default value. 1 means the coupons tab.
     */
    private int tabIndex;
    /**
     * These fields hold the drafts and error text of the inactive tab. They start as null, and
     * TextView.setText(null) shows empty text.
     */
    private String promosCode;
    private String couponsCode;
    private String promosError;
    private String couponsError;
    private Resources resources;
    /**
     * Fixed consent and disclaimer text, shown only for coupons whose message type is TC before
     * they are confirmed.
     */
    private static final String SHOW_CONTENT = "By clicking APPLY, I consent to Acme Power, Sample Wealth Partners (SWP) and their service providers contacting me by various channels such as telephone, SMS, messages and/ or email for marketing purposes such as informing me about SWP products or services, special offers, or other information which may be of interest. I also consent to Acme Power and their service providers collecting, using and/or disclosing my personal data to SWP and their service providers for the purpose of providing general information on insurance products, product enhancements and services relevant to my needs as well as to provide financial advice or product recommendations to me, where applicable. \n\nFor details of Acme Power and SWP data protection policy, please visit https://www.acmepower.example/privacy-policy/ and http://swp.example/pdpp.html respectively. \n\nDisclaimer: Acme Power is not an insurance agent or intermediary and is not allowed to solicit any insurance business or give advice on or recommend any product nor be involved in any discussions or negotiations or in the arrangement of any insurance contract between you and any insurer. Please direct all enquiries to SWP.";

    public WePromoActivity() {
    }

    /**
     * 优惠券Dagger注入的Component
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_we_promo);
        // Injection must come before initViews, which uses the presenter.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        ButterKnife.bind(this);
        // Application resources are used for the dialog strings in tryApplyCoupon.
        resources = getApplicationContext().getResources();
        initViews();
    }

    @SuppressWarnings("ConstantConditions")
    private void initViews() {
        imgLeftMenu.setImageResource(R.drawable.arrow_r);
        tvTitleMain.setText(R.string.we_promo);
        presenter.setLoadView(this);
    }

    private void confirm(CouponRecordModel model) {
        // Confirms the coupon by id. The callback builds free_redeem_day from the coupon's free
        // days, passes it to the wallet screen and finishes this activity.
        presenter.confirmCoupon(model.getId(), new Function<CouponRecordModel, Void>() {
            @Nullable
            @Override
            public Void apply(CouponRecordModel couponRecordModel) {
                String day = getResources().getString(R.string.free_redeem_day, couponRecordModel.getCoupon().getFreeDays().toString());
                navigator.toWalletActivity(WePromoActivity.this, "code", day);
                finish();
                return null;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the presenter before the activity itself is torn down.
        presenter.destroy();
        super.onDestroy();
    }

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.btn_apply, R.id.img_left_menu, R.id.tv_promos, R.id.tv_coupons})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left_menu:
                WePromoActivity.this.finish();
                break;
            case R.id.tv_promos:
                // Tapping the active tab does nothing. For example, typing "ABC" on promos and
                // then switching saves "ABC" into promosCode, and switching back restores it.
                if (tabIndex == 0) {
                    break;
                }
                tabIndex = 0;
                tvPromos.setBackgroundResource(R.drawable.round_click_button);
                tvCoupons.setBackgroundResource(R.drawable.round_unclick_button);
                couponsCode = etCode.getText().toString();
                etCode.setText(promosCode);
                couponsError = tvErrorMsg.getText().toString();
                tvErrorMsg.setText(promosError);
                break;
            case R.id.tv_coupons:
                if (tabIndex == 1) {
                    break;
                }
                tabIndex = 1;
                tvPromos.setBackgroundResource(R.drawable.round_unclick_button);
                tvCoupons.setBackgroundResource(R.drawable.round_click_button);
                promosCode = etCode.getText().toString();
                etCode.setText(couponsCode);
                promosError = tvErrorMsg.getText().toString();
                tvErrorMsg.setText(couponsError);
                break;
            case R.id.btn_apply:
                tryApplyCoupon();
                break;
            default:
                break;
        }
    }

    private void tryApplyCoupon() {
        // Sent untrimmed and with no check of tabIndex, so both tabs submit through the same call.
        String couponCode = etCode.getText().toString();
        presenter.createUserCoupon(couponCode, new Function<CouponRecordModel, Void>() {
                    @Nullable
                    @Override
                    public Void apply(final CouponRecordModel couponRecordModel) {
                        // Boolean.FALSE.equals treats a null acknowledged value like true, so it
                        // takes the direct-redeem branch without an exception.
                        if (Boolean.FALSE.equals(couponRecordModel.getAcknowledged())) {
                            // Comparing with the constant first keeps a null message type out of
                            // trouble and sends it to the warning dialog branch.
                            if (MessageType.TC.equals(couponRecordModel.getCoupon().getMessageType())) {
                                ShowTextDialog showTextDialog = new ShowTextDialog(activity(), new ShowTextDialog.IClickListener() {
                                    @Override
                                    public void ok(Object item, int position) {
                                        confirm(couponRecordModel);
                                    }

                                    @Override
                                    public void cancel(Object item, int position) {

                                    }
                                });
                                // Cancel is a no-op. Only OK leads to confirm.
                                showTextDialog.showDialog(SHOW_CONTENT);
                            } else {
                                String content = couponRecordModel.getCoupon().getAcknowledgeMessage();
                                // A warning dialog shows the coupon's own acknowledge message. OK
                                // dismisses it and confirms, while Cancel only dismisses it.
                                logoutDialog = new SweetAlertDialog(WePromoActivity.this, SweetAlertDialog.WARNING_TYPE);
                                logoutDialog.setTitleText(resources.getString(R.string.alert))
                                        .setContentText(content)
                                        .setCancelText(resources.getString(R.string.cancel))
                                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                            }
                                        })
                                        .setConfirmText(resources.getString(R.string.ok))
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                confirm(couponRecordModel);

                                            }
                                        }).show();
                            }
                        } else {
                            // Already acknowledged, so this takes the same wallet navigation as
                            // confirm's callback, without calling confirmCoupon.
                            String day = getResources().getString(R.string.free_redeem_day, couponRecordModel.getCoupon().getFreeDays().toString());
                            navigator.toWalletActivity(WePromoActivity.this, "code", day);
                            finish();
                        }
                        // A Function typed to Void has to return null.
                        return null;
                    }
                }
        );
    }

    /**
     * Left empty because view setup happens in initViews from onCreate.
     */
    @Override
    public void initView() {

    }
}
