/*
 * Third sign-up screen: it collects surname, given name, user name, password and an optional
 * referral code. It combines these with the phone number, country code, OTP, birth year and gender
 * read from the starting Intent into a signup model. On create it injects its presenters, binds
 * the views, and gives each presenter this activity as its LoadView before resuming it. Each text
 * change in the four required fields re-tints the sign-up button from verifyEdit(false). toSign
 * validates again, this time with messages, then picks the plain or the Facebook signup path
 * depending on whether fbToken is empty.
 */
package com.obrolin.charger.view.activity.form;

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
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter;
import com.obrolin.charger.utils.KeyboardUtil;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.velravik.rest.common.models.v1.facebook.FacebookSignupModel;
import com.velravik.rest.common.models.v1.user.UserSignupModel;
import com.velravik.rest.enums.UserGender;

import javax.inject.Inject;

public class StepThreeActivity extends BaseActivity implements TextWatcher, LoadView {

  @Inject
  SignPresenter presenter;

  @Inject
  FbStepThreePresenter fbStepThreePresenter;

  @BindView(R.id.tv_sign_up)
  TextView tv_sign_up;

  @BindView(R.id.tv_title_step)
  TextView tv_title_step;

  @BindView(R.id.tv_toast_step)
  TextView tv_toast_step;

  private Unbinder bind;

  private boolean isPassVis;

  @BindView(R.id.et_sur_name)
  EditText etSurName;

  @BindView(R.id.et_given_name)
  EditText etGivenName;

  @BindView(R.id.et_user_name)
  EditText etUserName;

  @BindView(R.id.et_pwd)
  EditText etPwd;

  @BindView(R.id.et_invite)
  EditText etInvite;

  @BindView(R.id.ll_invite)
  LinearLayout llInvite;

  @BindView(R.id.tv_invite_handle)
  TextView tvInviteHandle;

  /**
   * These are filled from Intent extras in initView. Missing extras leave the birth year at 2000
   * and the gender as male.
   */
  private String phone_number;
  private String country_code;
  private String otp;
  private int birthYear;
  private boolean isMale = true;
  /**
   * Facebook token from the Intent. A null or empty value makes toSign use the plain signup.
   */
  String fbToken;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_stepthr);

    // Injection must come before the presenter checks below, because those fields stay null until
    // inject fills them. ButterKnife.bind must follow setContentView so the views already exist.
    getApplicationComponent().plus(getActivityModule()).inject(this);
    bind = ButterKnife.bind(this);

    if (presenter != null) {
      presenter.setLoadView(this);
      presenter.resume();
    }
    if(fbStepThreePresenter != null){
      fbStepThreePresenter.setLoadView(this);
      fbStepThreePresenter.resume();
    }
    KeyboardUtil.init(this);
  }

  @OnClick(R.id.img_back_sign)
  public void toBack() {
    finish();
  }

  @OnClick(R.id.tv_sign_up)
  public void toSign() {
    // The keyboard is hidden first, so it closes even when validation then stops the submit.
    KeyboardUtil.hideSoftKeyboard(this);
    if (presenter == null) {
      return;
    }
    // verifyEdit(true) shows a toast for the first empty field, and the submit stops here.
    if(!verifyEdit(true)) {
      return;
    }
    // TextUtils.isEmpty treats null and "" the same way, so a missing fbToken extra takes the
    // plain SignPresenter path.
    if(TextUtils.isEmpty(fbToken)){
      // The invite code is sent as typed, which is an empty string if the referral box was left
      // blank. isMale maps to UserGender.MALE or FEMALE.
      UserSignupModel userSignupModel = UserSignupModel.newUserSignupBuilder().otp(otp).birthYear(birthYear).countryCode(country_code).mobile(phone_number).name(etUserName.getText().toString()).password(etPwd.getText().toString()).inviteCode(etInvite.getText().toString()).gender(isMale ? UserGender.MALE : UserGender.FEMALE).surname(etSurName.getText().toString()).givenName(etGivenName.getText().toString()).build();
      presenter.sign(userSignupModel);
    }else{
      // Carries the same fields as the plain model plus facebookToken, and goes through the
      // Facebook presenter instead.
      FacebookSignupModel userSignupModel = FacebookSignupModel.newFacebookSignupBuilder()
              .otp(otp).birthYear(birthYear).countryCode(country_code)
              .mobile(phone_number).name(etUserName.getText().toString())
              .password(etPwd.getText().toString())
              .inviteCode(etInvite.getText().toString())
              .gender(isMale ? UserGender.MALE : UserGender.FEMALE)
              .surname(etSurName.getText().toString())
              .givenName(etGivenName.getText().toString())
        .facebookToken(fbToken)
              .build();
      fbStepThreePresenter.fbSign(userSignupModel);
    }

  }

  /**
   * Checks the required fields in a fixed order: user name, password, surname, given name. It
   * returns false at the first empty one, so at most one message shows. isShow decides whether
   * that message is toasted, which lets afterTextChanged call this silently.
   */
  private boolean verifyEdit(boolean isShow ){
      Resources resources = getResources();
    if (etUserName != null && TextUtils.isEmpty(etUserName.getText().toString())) {
      if(isShow) {
        Toast.makeText(getApplicationContext(), resources.getString(R.string.input_name), Toast.LENGTH_LONG).show();
      }
      return false;

    }
    if (TextUtils.isEmpty(etPwd.getText().toString())) {
      if(isShow) {
        Toast.makeText(getApplicationContext(), resources.getString(R.string.input_password), Toast.LENGTH_LONG).show();
      }
      return false;
    }
    if (TextUtils.isEmpty(etSurName.getText().toString())) {
      if(isShow) {
        Toast.makeText(getApplicationContext(), resources.getString(R.string.surname), Toast.LENGTH_LONG).show();
      }
      return false;
    }
    if (TextUtils.isEmpty(etGivenName.getText().toString())) {
      if(isShow) {
        Toast.makeText(getApplicationContext(), resources.getString(R.string.given_name), Toast.LENGTH_LONG).show();
      }
      return false;
    }

    return true;
  }

  @OnClick(R.id.tv_invite_handle)
  public void clickTvInvite(View view) {
    // Switches the referral row between VISIBLE and GONE and changes the handle's text to match. A
    // row in the INVISIBLE state matches neither branch and is left as it is.
    if (llInvite.getVisibility() == View.VISIBLE) {
      KeyboardUtil.hideSoftKeyboard(this);
      llInvite.setVisibility(View.GONE);
      tvInviteHandle.setText(R.string.have_a_referral_code);
    } else if (llInvite.getVisibility() == View.GONE) {
      llInvite.setVisibility(View.VISIBLE);
      // Focus moves into the code field as the row opens.
      etInvite.requestFocus();
      tvInviteHandle.setText(R.string.i_have_no_referral_code);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    // Runs after each edit of the four watched fields. round_green marks all required fields as
    // filled, and round_green50 marks at least one still empty. The button stays clickable either
    // way, because toSign checks again.
    if (verifyEdit(false)) {
      tv_sign_up.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
    } else {
      tv_sign_up.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green50));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Each presenter is destroyed only if injection set it.
    if (presenter != null) {
      presenter.destroy();
    }
    if (fbStepThreePresenter != null) {
      fbStepThreePresenter.destroy();
    }
    presenter = null;
    phone_number = null;
    country_code = null;
    loadDialog = null;
    // unbind throws if called twice, so the binder is cleared straight after its single call.
    if (bind != null) {
      bind.unbind();
    }
    bind = null;
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    // Extra keys are case-sensitive. otp and fbToken are read in lower or camel case, unlike the
    // upper-case keys.
    phone_number = intent.getStringExtra("PHONE_NUMBER");
    country_code = intent.getStringExtra("COUNTRY_CODE");
    birthYear = intent.getIntExtra("BIRTH_YEAR", 2000);
    isMale = intent.getBooleanExtra("IS_MALE", true);
    otp = intent.getStringExtra("otp");
    fbToken = intent.getStringExtra("fbToken");
    Resources resources = getResources();
    etInvite.requestFocus();
    tv_sign_up.setText(resources.getString(R.string.sign_up));
    tv_title_step.setText(resources.getString(R.string.sign_up));
    tv_toast_step.setText(resources.getString(R.string.enter_name_password));
    // The activity itself watches the four required fields, so every edit reaches afterTextChanged
    // and re-tints the button. The invite field is not watched, since verifyEdit never checks it.
    etUserName.addTextChangedListener(this);
    etGivenName.addTextChangedListener(this);
    etPwd.addTextChangedListener(this);
    etSurName.addTextChangedListener(this);
  }

  @Override
  public void showMsg(String msg) {
    Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
  }

  @Override
  public void exit() {
    finish();
  }


  @Override public Context context() {
    // Returns the context held by the application component. activity() returns this Activity
    // instead.
    return getApplicationComponent().context();
  }

  @Override public Activity activity() {
    return this;
  }
}
