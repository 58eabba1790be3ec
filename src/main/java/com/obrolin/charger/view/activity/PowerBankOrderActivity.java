/*
 * Screen for renting a power bank from the cabinet whose id arrives in the "cabinet_id" intent
 * extra. onCreate injects the presenter, binds the views, gives the presenter this view and the
 * id, then starts the device load. The presenter talks back through the PowerBankOrderView methods
 * implemented here, which fill the address, price, balance and membership rows. Tapping pay
 * requests device info again. When onCheckDevicePrice receives a model, it either opens an
 * insufficient-credit dialog or submits the order. One progress dialog, held in alertDialog, is
 * shown by showLoading and later turned into the success, failure or empty-cabinet result by
 * renderDialog.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.PowerBankOrderPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.PowerBankOrderView;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;

import javax.inject.Inject;

public class PowerBankOrderActivity extends BaseActivity implements PowerBankOrderView {

    /**
     * Filled by the members injector. onDestroy sets it to null, so click handlers check it before
     * use.
     */
    @Inject
    PowerBankOrderPresenter presenter;

    /**
     * Progress dialog created lazily by showLoading and reused for every request. renderDialog
     * only changes it when it exists, so a result that arrives before showLoading has run shows
     * nothing.
     */
    private SweetAlertDialog alertDialog;
    /**
     * ButterKnife binding handle. It is released in onDestroy, after which the bound view fields
     * must not be used.
     */
    private Unbinder bind;
    private int type;

    @BindView(R.id.rv_address)
    View rv_address;
    @BindView(R.id.img_charger_prepay)
    ImageView img_prepay;
    @BindView(R.id.tv_address_prepay)
    TextView tv_address;
    @BindView(R.id.tv_hour_prepay)
    TextView tv_hour;
    @BindView(R.id.tv_total_prepay)
    TextView tv_total;
    @BindView(R.id.img_total_prepay)
    ImageView img_total;
    @BindView(R.id.img_fee_prepay)
    ImageView img_fee;
    @BindView(R.id.tv_pay_prepay)
    TextView tv_pay_prepay;
    @BindView(R.id.rv_return)
    View rv_return;
    @BindView(R.id.img_instruction_prepay)
    ImageView img_instruction_prepay;
    @BindView(R.id.tv_instruction_prepay)
    TextView tv_instruction;

    @BindView(R.id.layout_psw_prepay)
    View layout_psw_prepay;
    // 密码输入框
    @BindView(R.id.txt_pin_psw)
    PinEntryEditText txt_pin_psw;
    @BindView(R.id.tv_get_psw)
    View tv_get_psw;

    // 显示和输入数字的
    @BindView(R.id.tv_title_desktop)
    TextView tv_title_desktop;
    @BindView(R.id.tv_psw_desktop)
    TextView tv_psw_desktop;

    // 充电宝的数量
    @BindView(R.id.tv_quantity)
    TextView tv_quantity;

    @BindView(R.id.img_number_prepay)
    ImageView img_number;
    // 数量减
    @BindView(R.id.img_decrease_quantity)
    ImageView img_decrease;
    // 数量添加
    @BindView(R.id.img_increase_quantity)
    ImageView img_increase;
    //轮播图
    @BindView(R.id.banner_prepay)
    Banner banner;
    //网络异常
    @BindView(R.id.layout_net_error)
    View layout_net_error;

    @BindView(R.id.rl_number)
    View rl_number;

    @BindView(R.id.rl_total)
    View rl_total;
    @BindView(R.id.rl_hour_prepay)
    RelativeLayout rl_hour_prepay;

    @BindView(R.id.tv_table_indicator)
    TextView tv_table_indicator;
    //月卡
    @BindView(R.id.ll_month_card)
    LinearLayout llMonthCard;
    @BindView(R.id.tv_month_value)
    TextView tvMonthValue;
    @BindView(R.id.tv_month_max_day)
    TextView tvMonthMaxDay;
    @BindView(R.id.rl_balance)
    RelativeLayout rlBalance;
    @BindView(R.id.tv_balance)
    TextView tv_balance;

    /**
     * Formats membership start and end times. monthCard keeps only the first ten characters, which
     * with this pattern is the yyyy-MM-dd part.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // 网络异常时重新加载
    @OnClick(2131362534)
    public void reload() {
        // onDestroy nulls the presenter, so a late tap returns here instead of throwing.
        if (presenter == null) {
            return;
        }
        // Same resume-then-load pair as onCreate, so a retry after a network error repeats the
        // first load.
        presenter.resume();
        presenter.loadDevice();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Autoplay runs only between onStart and onStop, which stops it again.
        if (banner != null) {
            banner.startAutoPlay();
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_power_bank_order);
        // Must run before the presenter calls below, because presenter stays null until the
        // component injects it.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Binding happens before loading starts, so any view callback from the presenter finds
        // bound views.
        bind = ButterKnife.bind(this);
        // getStringExtra gives null when the extra is absent, and that null is passed on. initView
        // reads and sets the same extra again.
        String id = getIntent().getStringExtra("cabinet_id");
        presenter.setCabinet_id(id);
        presenter.setLoadView(this);
        presenter.resume();
        presenter.loadDevice();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a balance change made while another screen was in front
        // shows when this one returns. One such screen is the top-up screen opened from the credit
        // dialog.
        double d = getStoredUser().getViewCredits().doubleValue();
        // The double is printed with Java's default formatting after a dollar sign, e.g. 12.5
        // gives "$12.5" and 10 gives "$10.0".
        String s = getString(R.string.balance_of_account) + "$" + d;
        tv_balance.setText(s);
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @OnClick(R.id.rv_left)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.cv_month_card)
    public void monthCard() {
        navigator.toBuyMembership(PowerBankOrderActivity.this);
    }

    @OnClick(R.id.tv_get_psw)
    public void toGetPsw() {
        if (presenter == null) {
            return;
        }
    }

    /**
     * 点击支付按钮
     */
    @OnClick(R.id.tv_pay_prepay)
    public void toPay() {
        // Either guard ignores the tap silently: no presenter after onDestroy, or no stored user.
        if (presenter == null) return;
        if (getStoredUser() == null) return;
        // Does not submit directly. The order is only submitted from onCheckDevicePrice once the
        // balance is enough, or from the retry button.
        presenter.getDeviceInfo();
    }

    /**
     * 密码错误，重新输入
     */
    @OnClick(R.id.tv_psw_error)
    public void errorPsw() {
        // Clears the PIN, restores the table-number prompt and swaps the shown number back for the
        // input box.
        txt_pin_psw.setText("");
        Resources resources = getResources();
        tv_title_desktop.setText(resources.getString(R.string.input_num_table));
        tv_psw_desktop.setVisibility(View.GONE);
        txt_pin_psw.setVisibility(View.VISIBLE);
        // 重置到输入密码的界面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除presenter
        if (presenter != null) {
            // destroy runs before the field is dropped. Nulling the presenter and dialogs
            // afterwards makes the presenter checks in the handlers return early.
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        logoutDialog = null;
        alertDialog = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    /**
     * 初始化启动Activity
     */
    @Override
    public void initView() {
        // Sets the cabinet id again from the same extra that onCreate already used.
        String id = getIntent().getStringExtra("cabinet_id");
        presenter.setCabinet_id(id);
        // Integer.parseInt throws NumberFormatException if the "type" extra is missing or not a
        // number, so the launching screen must pass it as a numeric string.
        type = Integer.parseInt(getIntent().getStringExtra("type"));
        Log.e("TYPE", "类型：" + type);
        // Requests the member record and the membership settings. monthCard and
        // onLoadMembershipSetting are the view callbacks that display such results.
        presenter.getMember();
        presenter.loadMemberSetting();
    }

    @Override
    public void showLoading() {
        // Built once and kept. It is not cancelable, so the user cannot close it while a request
        // is running.
        if (alertDialog == null) {
            alertDialog = new SweetAlertDialog(PowerBankOrderActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            alertDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            alertDialog.setTitleText(getResources().getString(R.string.process));
            alertDialog.setCancelable(false);
        }
        // The isShowing check avoids calling show again when loading is requested twice in a row.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onNoNetwork() {
        layout_net_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNetworkBack() {
        layout_net_error.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String message) {
        // The exact text "log out" is not toasted; it opens the dialog from showDialog instead.
        // The loading dialog is not hidden in that branch.
        if ("log out".equals(message)) {
            showDialog(PowerBankOrderActivity.this);
        } else {
            hideLoading();
            Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the component's context, not this activity. Callers that need an Activity use
        // activity().
        return getApplicationComponent().context();
    }

    @Override
    public void firstRenderDeviceDetailModel(DeviceDetailModel model) {
        Glide.with(PowerBankOrderActivity.this).
                load(R.drawable.icon_location).
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_prepay);
        Glide.with(PowerBankOrderActivity.this).
                load(R.drawable.fee).
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_fee);
        // Partner and device price are read without null checks, so the model must carry both.
        Resources resources = getResources();
        String name = model.getPartner().getTitle();
        String address = model.getPartner().getAddress();
        tv_address.setText(name + "\n" + address);
        // money is the currency text from Util.getCurrency and price is the day price's toString;
        // both fill the normal_price format string.
        String money = Util.getCurrency(model.getDevicePrice().getCurrency());
        String price = model.getDevicePrice().getDayPrice().toString();
        tv_pay_prepay.setText(resources.getString(R.string.confirm));
        Glide.with(PowerBankOrderActivity.this).
                load(R.drawable.instruction).
                diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_instruction_prepay);
        tv_hour.setText(resources.getString(R.string.normal_price, money, price));
        tv_instruction.setText(resources.getString(R.string.return_instruction));
        // Checked on first render, so a user without enough credit is warned before tapping pay.
        // Confirming opens top-up with the deposit amount; cancelling leaves through
        // onBackPressed.
        if (!model.getBalanceEnoughToRent()) {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(PowerBankOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText(resources.getString(R.string.insufficient_credits))
                    .setContentText(String.format(resources.getString(R.string.credit_rent_info), model.getPowerbankDepositAmount()))
                    .showCancelButton(false)
                    .setConfirmText(resources.getString(R.string.confirm))
                    .setCancelText(resources.getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog1 -> {
                        navigator.toTopUpActivity(activity(), model.getDepositAmount());
                        sweetAlertDialog1.dismiss();
                    })
                    .setCancelClickListener(sweetAlertDialog12 -> {
                        sweetAlertDialog12.dismiss();
                        onBackPressed();
                    });
            sweetAlertDialog.show();
        }
    }

    @Override
    public void renderDialog(int resultCode, int returnCount) {
        // Results only change the existing progress dialog; if showLoading never ran, nothing
        // appears.
        if (alertDialog != null) {
            Resources res = getResources();
            // Code 2 is success and 7 is an empty cabinet. Any other code falls to default, a
            // failure with retry. Default is written before case 7, but Java still sends 7 to its
            // own case.
            switch (resultCode) {
                case 2:
                    // A returnCount of -1 gives the plain success title. Any other value is placed
                    // into pop_toast as text, e.g. 3 becomes "3".
                    if (returnCount == -1) {
                        alertDialog.setTitleText(res.getString(R.string.rent_success))
                                .setConfirmText(res.getString(R.string.confirm))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    } else {
                        alertDialog.setTitleText(res.getString(R.string.pop_toast, String.valueOf(returnCount)))
                                .setConfirmText(res.getString(R.string.confirm))
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        finish();
                                    }
                                })
                                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    }
                    break;
                default:
                    alertDialog.setTitleText(res.getString(R.string.rent_fail))
                            .setCancelText(res.getString(R.string.cancel))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    finish();
                                }
                            })
                            .setConfirmText(res.getString(R.string.retry))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    // Retry turns the same dialog back into a spinner without a
                                    // cancel button and re-displays it by dismissing then showing.
                                    // It then resubmits, and the next renderDialog call updates
                                    // this dialog again.
                                    sweetAlertDialog.setTitleText(getResources().getString(R.string.process))
                                            .showCancelButton(false)
                                            .changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                                    sweetAlertDialog.dismiss();
                                    sweetAlertDialog.show();
                                    // The activity may have been destroyed while the failure
                                    // dialog was open.
                                    if (presenter != null) {
                                        presenter.submitOrder();
                                    }
                                }
                            })
                            .changeAlertType(SweetAlertDialog.ERROR_TYPE);
                    break;
                // 当传入的柜台id没有充电宝时
                case 7:
                    alertDialog.setTitleText(res.getString(R.string.no_more_charger))
                            .showCancelButton(false)
                            .setConfirmText(res.getString(R.string.confirm))
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    finish();
                                }
                            })
                            .changeAlertType(SweetAlertDialog.WARNING_TYPE);
                    break;
            }
        }
    }

    @Override
    public Activity activity() {
        return this;
    }

    //月卡
    @Override
    public void monthCard(MemberShipModel memberShipModel) {
        // A non-null membership replaces the price text with the membership date range. The
        // month-card row is hidden and the balance row shown in both branches.
        if (memberShipModel != null) {
            tv_hour.setText(getString(R.string.your_membership_is_from)
                            + sdf.format(memberShipModel.getStartAt()).substring(0, 10)
                            + " - "
                            + sdf.format(memberShipModel.getEndAt()).substring(0, 10));
            llMonthCard.setVisibility(View.GONE);
        } else {
            llMonthCard.setVisibility(View.GONE);
        }
        rlBalance.setVisibility(View.VISIBLE);

    }

    @Override
    public void onCheckDevicePrice(DeviceDetailModel model) {
        // Same insufficient-credit dialog as on first render. Only a model with enough balance
        // reaches submitOrder.
        if (!model.getBalanceEnoughToRent()) {
            Resources resources = getResources();
            SweetAlertDialog sweetAlertDialog5 = new SweetAlertDialog(PowerBankOrderActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog5.setTitleText(resources.getString(R.string.insufficient_credits))
                    .setContentText(String.format(resources.getString(R.string.credit_rent_info), model.getPowerbankDepositAmount()))
                    .showCancelButton(false)
                    .setConfirmText(resources.getString(R.string.confirm))
                    .setCancelText(resources.getString(R.string.cancel))
                    .setConfirmClickListener(sweetAlertDialog31 -> {
                        navigator.toTopUpActivity(activity(), model.getDepositAmount());
                        sweetAlertDialog31.dismiss();
                    })
                    .setCancelClickListener(sweetAlertDialog13 -> {
                        sweetAlertDialog13.dismiss();
                        onBackPressed();
                    });
            sweetAlertDialog5.show();
            // Returning here means no order is submitted while the balance is too low.
            return;
        }
        presenter.submitOrder();
    }

    @Override
    public void onLoadMembershipSetting(MembershipSettingModel settingModel) {
        // Trailing zeros are dropped from the price, so 30.00 gives "30" and 29.50 gives "29.5".
        tvMonthValue.setText(settingModel.getPrice().stripTrailingZeros().toPlainString());
        // Concatenation with "" turns the day count into text.
        tvMonthMaxDay.setText(settingModel.getDays() + "");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
