/*
 * Shows a table password for an order and lets the user switch to typing a table number, which
 * asks ResetPasswordPresenter for a new password. onCreate reads the password, order id and
 * cabinet id from the launch Intent and passes both ids to the presenter. The pin field's listener
 * keeps the typed code in step. The screen has two modes: password shown (tvPswDesktop visible,
 * pin field GONE) and pin entry (the reverse). errorPsw switches to pin entry, and
 * renderPsw(DataBean) switches back. toGetPsw reads the current mode to decide whether to confirm,
 * warn or send the request.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.DesktopPswModel;
import com.obrolin.charger.presenter.ResetPasswordPresenter;
import com.obrolin.charger.view.ResetPwdView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class ShowPwdActivity extends BaseActivity implements ResetPwdView {

    @Inject
    ResetPasswordPresenter resetPasswordPresenter;

    @BindView(R.id.img_back_prepay)
    ImageButton imgBackPrepay;
    @BindView(R.id.rv_prepay)
    RelativeLayout rvPrepay;
    @BindView(R.id.tv_title_desktop)
    TextView tvTitleDesktop;
    @BindView(R.id.tv_psw_desktop)
    TextView tvPswDesktop;
    @BindView(R.id.ll_psw)
    LinearLayout llPsw;
    @BindView(R.id.txt_pin_psw)
    PinEntryEditText txtPinPsw;
    @BindView(R.id.tv_psw_error_prepay)
    TextView tvPswErrorPrepay;
    @BindView(R.id.tv_pay_prepay)
    TextView tvPayPrepay;
    @BindView(R.id.tv_get_psw)
    TextView tvGetPsw;

    /**
     * These fields are filled from the Intent in onCreate. orderId stays 0 when no ORDER_ID extra
     * was passed, and every branch in toGetPsw compares it against 0.
     */
    private String pwd;
    private int orderId;
    private String cabinetId;
    /**
     * Built on the first toGetPsw call that needs it and reused afterwards, so its message spans
     * are set up only once.
     */
    private AlertDialog dialog;
    /**
     * Holds the code typed into the pin field. It is null until a code is entered, and errorPsw
     * resets it to null, so an earlier code is not resent after switching back to pin entry.
     */
    private String step;
    /**
     * Built by showConfirm on first use and reshown on later calls.
     */
    private AlertDialog confirmDialog;

    /**
     * The extra keys must match the ones onCreate reads. The order id goes in as an int because
     * onCreate reads it with getIntExtra.
     */
    public static void startActivity(Activity from, String psw, int orderId, String cabinetId) {
        Intent intent = new Intent(from, ShowPwdActivity.class);
        intent.putExtra("PWD", psw);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("CABINET_ID", cabinetId);
        from.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
    }

    @Override
    public void exit() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pwd);
        ButterKnife.bind(this);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        Intent intent = getIntent();
        // Without an intent, pwd and cabinetId stay null and orderId stays 0, and renderPsw then
        // sets null as the password text.
        if (intent != null) {
            pwd = intent.getStringExtra("PWD");
            orderId = intent.getIntExtra("ORDER_ID", 0);
            cabinetId = intent.getStringExtra("CABINET_ID");
        }
        renderPsw(pwd);
        // INVISIBLE hides the error link but keeps its layout space.
        tvPswErrorPrepay.setVisibility(View.INVISIBLE);
        // The presenter gets this view and both ids before any click can reach toGetPsw.
        resetPasswordPresenter = new ResetPasswordPresenter();
        resetPasswordPresenter.setLoadView(this);
        resetPasswordPresenter.setCabinetId(cabinetId);
        resetPasswordPresenter.setOrderId(orderId);
        txtPinPsw.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // A null sequence leaves any earlier step in place.
                if (str != null) {
                    step = str.toString();
                }
            }
        });
    }

    @Override
    public void initView() {

    }

    @Override
    public Context context() {
        // Returns the application context rather than this activity.
        return getApplicationContext();
    }

    @Override
    public Activity activity() {
        return this;
    }

    /**
     * All four clickable views route here, and the view id picks the action.
     */
    @OnClick({R.id.img_back_prepay, R.id.tv_psw_error_prepay, R.id.tv_pay_prepay, R.id.tv_get_psw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back_prepay:
                finish();
                break;
            case R.id.tv_psw_error_prepay:
                errorPsw();
                break;
            case R.id.tv_pay_prepay:
                showConfirm();
                break;
            case R.id.tv_get_psw:
                toGetPsw();
                break;
        }
    }

    /**
     * Fills in the password from the launch Intent and sets the title and button texts. Unlike the
     * DataBean overload, it does not change any view's visibility.
     */
    public void renderPsw(String pwd) {
        final Resources res = getResources();
        tvTitleDesktop.setText(res.getString(R.string.psw_table));
        tvPswDesktop.setText(pwd);
        tvPayPrepay.setText(res.getString(R.string.charge_now));
    }

    /**
     * Picks one of three paths. With an order and the password showing (pin field GONE), it offers
     * a dialog to switch to pin entry. With an order but no code typed yet, it shows the in_step
     * toast. Otherwise it asks the presenter to reset with step. When orderId is 0, this last path
     * is taken in either mode, even when step is null.
     */
    public void toGetPsw() {
        final Resources res = getResources();
        if (orderId != 0 && tvPswDesktop.getVisibility() == View.VISIBLE && txtPinPsw.getVisibility() == View.GONE) {
            if (dialog == null) {
                // i (inclusive) and j (exclusive) are character offsets into get_psw_toast for the
                // highlighted part. A zh locale uses 12 to 16, and other languages use 43 to 57.
                // The localized string must be at least j characters long, or setSpan throws.
                int i = 43, j = 57;
                if ("zh".equalsIgnoreCase(Locale.getDefault().getLanguage())) {
                    i = 12;
                    j = 16;
                }
                SpannableString ss1 = new SpannableString(res.getString(R.string.get_psw_toast));
                // RelativeSizeSpan(1f) keeps the normal size, so only bold and red change how
                // characters i to j-1 look.
                ss1.setSpan(new RelativeSizeSpan(1f), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new StyleSpan(Typeface.BOLD), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss1.setSpan(new ForegroundColorSpan(Color.RED), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(ss1);
                builder.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.setPositiveButton(res.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirming sets the link text to get_psw, then switches to pin entry
                        // through errorPsw.
                        tvGetPsw.setText(getString(R.string.get_psw));
                        errorPsw();
                    }
                });
                dialog = builder.create();
                dialog.show();
            } else if (!dialog.isShowing()) {
                dialog.show();
                tvGetPsw.setText(getString(R.string.retry_psw));
            }
        } else if (orderId != 0 && TextUtils.isEmpty(step)) {
            Toast.makeText(getApplicationContext(), res.getString(R.string.in_step), Toast.LENGTH_SHORT).show();
        } else {
            resetPasswordPresenter.resetPassword(step);
        }
    }

    /**
     * Switches to pin-entry mode: clears the pin and step, retitles the screen and swaps the
     * password view for the pin field. After this, toGetPsw sees the pin field visible and takes
     * the toast or reset branch.
     */
    public void errorPsw() {
        txtPinPsw.setText("");
        step = null;
        final Resources res = getResources();
        tvTitleDesktop.setText(res.getString(R.string.input_num_table));
        tvPswDesktop.setVisibility(View.GONE);
        txtPinPsw.setVisibility(View.VISIBLE);
    }

    /**
     * Confirming finishes the activity, while cancelling only dismisses the dialog. The dialog is
     * created once and reshown only when it is not already showing.
     */
    private void showConfirm() {
        if (confirmDialog != null) {
            if (!confirmDialog.isShowing()) {
                confirmDialog.show();
            }
        } else {
            final Resources res = getResources();
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(res.getString(R.string.alert));
            builder.setMessage(res.getString(R.string.confirm_charging));
            builder.setPositiveButton(res.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton(res.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            confirmDialog = builder.create();
            confirmDialog.show();
        }
    }

    /**
     * Receives a new password from the presenter. It returns the screen to password-shown mode and
     * shows the digits joined by dashes.
     */
    @Override
    public void renderPsw(DesktopPswModel.DataBean dataBean) {
        tvGetPsw.setVisibility(View.VISIBLE);
        tvPswDesktop.setVisibility(View.VISIBLE);
        txtPinPsw.setVisibility(View.GONE);
        tvTitleDesktop.setText(getResources().getString(R.string.psw_table));
        tvPayPrepay.setText(getResources().getString(R.string.charge_now));
        tvGetPsw.setText(getResources().getString(R.string.retry_psw));
        // A null or empty list keeps the previous password text, although the mode switch above
        // has already happened.
        List<Integer> psw = dataBean.getPwd();
        if (psw != null && psw.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer i : psw) {
                builder.append(i).append("-");
            }
            // Drops the trailing dash the loop leaves behind: [3, 0, 7] builds 3-0-7- and becomes
            // 3-0-7. The size check above ensures the builder is never empty here.
            builder.deleteCharAt(builder.length() - 1);
            tvPswDesktop.setText(builder.toString());
        }
    }
}
