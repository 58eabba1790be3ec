/*
 * Runs the last step of the password reset. The user types a new password, and a tap on tv_sign_up
 * sends it to ResetStepThreePresenter.updatePsw together with the OTP, country code and phone
 * number taken from the intent. onCreate injects the presenter, binds the views, and gives the
 * presenter this activity as its LoadView before calling resume. initView fills the texts, reads
 * the extras and attaches this activity as the TextWatcher of the password field. Each edit
 * recolors tv_sign_up through verifyEdit, and the presenter reports back through showMsg and exit.
 */
package com.obrolin.charger.view.activity.resetpwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;
import com.obrolin.charger.presenter.resetpwd.ResetStepThreePresenter;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.skyfishjy.library.RippleBackground;

import javax.inject.Inject;

public class ResetPwdThreeActivity extends BaseActivity implements TextWatcher, LoadView {

  private RippleBackground rp;
  @BindView(R.id.tv_sign_up)
  TextView tv_sign_up;
  /**
   * Not bound by ButterKnife: initView looks it up as et_pwd inside layout_psw_sign, so it stays
   * null until initView has run.
   */
  private EditText edit_input_psw;
  @BindView(R.id.layout_name_sign)
  View layout_name_sign;
  @BindView(R.id.layout_psw_sign)
  View layout_psw_sign;
  @BindView(R.id.tv_title_step)
  TextView tv_title_step;
  @BindView(R.id.tv_toast_step)
  TextView tv_toast_step;
  private String phone_number;
  private String country_code;
  @Inject
  ResetStepThreePresenter presenter;

  private Unbinder bind;
  @BindView(R.id.et_invite)
  EditText etInvite;
  @BindView(R.id.ll_user_name)
  LinearLayout llUserName;
  @BindView(R.id.tv_invite_handle)
  TextView tvInviteHandle;
  /**
   * The code checked in the previous step arrives in the OTP extra and is sent unchanged with the
   * new password.
   */
  private String otp;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_stepthr);
    // Dagger fills presenter here, and ButterKnife then binds the @BindView fields. Both must
    // finish before the presenter or any bound view is used.
    getApplicationComponent().plus(getActivityModule())
        .inject(this);
    bind = ButterKnife.bind(this);
    if (presenter != null) {
      presenter.setLoadView(this);
      presenter.resume();
    }
    // The user-name row and the invite handle are hidden because this step asks only for a
    // password.
    llUserName.setVisibility(View.GONE);
    tvInviteHandle.setVisibility(View.GONE);
  }

  @OnClick(R.id.img_back_sign)
  public void toBack() {
    this.finish();
  }

  @OnClick(R.id.tv_sign_up)
  public void toSign() {
    // The button stays clickable even while gray, so the same check runs here, this time with a
    // toast when the field is empty.
    if (verifyEdit(true)) {
      String pwd = edit_input_psw.getText()
          .toString();
      presenter.updatePsw(otp, country_code, phone_number, pwd);
    }
  }

  /**
   * TextUtils.isEmpty tests only for null or zero length, so a password made of spaces passes.
   * showToast lets the text watcher run the check silently.
   */
  private boolean verifyEdit(boolean showToast) {
    Resources resources = getResources();
    if (TextUtils.isEmpty(edit_input_psw.getText()
        .toString())) {
      if (showToast) {
        Toast.makeText(getApplicationContext(), resources.getString(R.string.input_password),
            Toast.LENGTH_LONG)
            .show();
      }
      return false;
    }
    return true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (rp != null) {
      rp.startRippleAnimation();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (rp != null) {
      rp.stopRippleAnimation();
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Runs after every edit: an empty field gives the gray background, and any character gives the
    // green one.
    boolean verify = verifyEdit(false);
    if (verify) {
      tv_sign_up.setBackground(
          ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
    } else {
      tv_sign_up.setBackground(
          ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (presenter != null) {
      presenter.destroy();
    }
    // Fields are nulled after presenter.destroy so the destroyed activity keeps no presenter,
    // strings or dialog.
    presenter = null;
    rp = null;
    edit_input_psw = null;
    phone_number = null;
    country_code = null;
    loadDialog = null;

    // bind is nulled after unbind because a second unbind would throw.
    if (bind != null) {
      bind.unbind();
    }
    bind = null;
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    // getStringExtra returns null for a missing extra, and that null would reach updatePsw
    // unchanged.
    phone_number = intent.getStringExtra("PHONE_NUMBER");
    country_code = intent.getStringExtra("COUNTRY_CODE");
    otp = intent.getStringExtra("OTP");
    Resources resources = getResources();
    tv_title_step.setText(resources.getString(R.string.forget_psw));
    tv_toast_step.setText(resources.getString(R.string.enter_psw));
    layout_name_sign.setVisibility(View.GONE);
    tv_sign_up.setText(resources.getString(R.string.finish_update_psw));
    edit_input_psw = layout_psw_sign.findViewById(R.id.et_pwd);
    edit_input_psw.addTextChangedListener(this);
  }

  @Override
  public void showMsg(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG)
        .show();
  }

  @Override
  public void exit() {
    finish();
  }

  @Override
  public Context context() {
    // context() returns the component's context, while activity() returns this activity itself.
    return getApplicationComponent().context();
  }

  @Override
  public Activity activity() {
    return this;
  }
}
