/*
 * Runs the last step of a Facebook-linked sign-up. initView reads the phone number, country code,
 * one-time code, birth year, gender, optional first and last name and the Facebook access token
 * from the launching intent. It also finds the name and password inputs inside their included
 * layouts. Typing in either input recolours the sign-up button by running the same check that
 * toSign uses. toSign gathers the intent values and the typed name, password and invite code into
 * a FacebookSignupModel and passes it to the injected presenter. The presenter talks back through
 * the StepThreeView methods at the end of the class.
 */
package com.obrolin.charger.view.activity.fb;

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

import com.facebook.AccessToken;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.fb.FbStepThreePresenter;
import com.obrolin.charger.view.StepThreeView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.skyfishjy.library.RippleBackground;
import com.velravik.rest.common.models.v1.facebook.FacebookSignupModel;
import com.velravik.rest.enums.UserGender;

import javax.inject.Inject;

@Deprecated
public class RegisterThreeActivity extends BaseActivity implements TextWatcher,
    StepThreeView {

  @BindView(R.id.layout_name_sign)
  View layout_name_sign;

  @BindView(R.id.layout_psw_sign)
  View layout_psw_sign;

  @BindView(R.id.layout_sign_line)
  View layout_sign_line;

  @BindView(R.id.tv_sign_up)
  TextView tv_sign_up;

  @BindView(R.id.tv_title_step)
  TextView tv_title_step;

  @BindView(R.id.tv_toast_step)
  TextView tv_toast_step;

  @BindView(R.id.ll_invite)
  LinearLayout llInvite;

  @BindView(R.id.tv_invite_handle)
  TextView tvInviteHandle;

  @BindView(R.id.et_invite)
  EditText edit_invite;

  /**
   * These two inputs are not bound by annotation. initView looks them up, so they stay null until
   * initView has run.
   */
  private EditText edit_input_name;//姓名
  private EditText edit_input_psw;//密码

  /**
   * These four values come from the intent in initView and are copied into the sign-up model
   * unchanged.
   */
  private String phone_number;
  private String country_code;
  private boolean isPassVis;
  private String otp;

  private int birthYear;
  /**
   * Overwritten by initView, which also falls back to true when the intent has no IS_MALE extra.
   */
  private boolean isMale=true;
  private Unbinder bind;
  /**
   * Its token is sent as the Facebook credential for this sign-up.
   */
  AccessToken accessToken;

  @Inject
  FbStepThreePresenter presenter;

  private RippleBackground rp;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_stepthr);

    // Injection fills presenter before anything else reads it. Without an injected presenter the
    // block below is skipped and toSign does nothing.
    getApplicationComponent().plus(getActivityModule()).inject(this);
    // Binding fills the annotated view fields. initView dereferences them, so it must not run
    // before this line.
    bind = ButterKnife.bind(this);

    if (presenter != null) {
      presenter.setLoadView(this);
      presenter.resume();
    }
  }

  @OnClick(R.id.img_back_sign)
  public void toBack() {
    finish();
  }

  /**
   * 注册
   */
  @OnClick(R.id.tv_sign_up)
  public void toSign() {
    // presenter is nulled in onDestroy, so a late click after destruction returns here instead of
    // submitting.
    if (this.presenter == null) {
      return;
    }
    // Submission happens only when both checks pass. Otherwise verifyEdit has already shown a
    // toast naming the empty field.
    if (verifyEdit(true)) {
      FacebookSignupModel model = FacebookSignupModel.newFacebookSignupBuilder()
          .otp(otp)
          .birthYear(birthYear)
          .countryCode(country_code)
          .mobile(phone_number)
          .name(edit_input_name.getText().toString())
          .password(edit_input_psw.getText().toString())
          .inviteCode(edit_invite.getText().toString())
          .gender(isMale ? UserGender.MALE : UserGender.FEMALE)
          .facebookToken(accessToken.getToken())
          .build();
      this.presenter.fbSign(model);
    }
  }

  /**
   * Returns false at the first empty field, name before password, and shows a toast only when
   * isShowTip is true. The name check is skipped while edit_input_name is still null.
   */
  private boolean verifyEdit(boolean isShowTip) {
    Resources resources = this.getResources();

    if (edit_input_name!=null){
      if (TextUtils.isEmpty(edit_input_name.getText().toString())) {
        if (isShowTip) {
          Toast.makeText(getApplicationContext(),
              resources.getString(R.string.input_name), Toast.LENGTH_LONG).show();
        }
        return false;
      }
    }

    if (TextUtils.isEmpty(edit_input_psw.getText().toString())) {
      if (isShowTip) {
        Toast.makeText(getApplicationContext(),
            resources.getString(R.string.input_password), Toast.LENGTH_LONG).show();
      }
      return false;
    }
    return true;

  }

  @Override
  protected void onResume() {
    super.onResume();
    // rp is set in initView, so the null check covers a resume that comes before initView.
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
    // Runs after each edit of the name or password input. The button turns green only when both
    // are non-empty and turns gray again as soon as either is cleared. No toasts are shown from
    // here.
    if (verifyEdit(false)) {
      tv_sign_up.setBackground(ContextCompat
          .getDrawable(getApplicationContext(), R.drawable.round_green));
    } else {
      tv_sign_up.setBackground(ContextCompat
          .getDrawable(getApplicationContext(), R.drawable.round_gray));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (this.presenter != null) {
      this.presenter.destroy();
    }
    // Nulling presenter after destroy() turns toSign into a no-op for the rest of this instance's
    // life.
    this.presenter = null;
    this.rp = null;
    this.edit_input_name = null;
    this.edit_input_psw = null;

    this.phone_number = null;
    this.country_code = null;
    // loadDialog is not declared in this class and is simply released with the other references
    // here.
    this.loadDialog = null;
    // unbind() throws if called twice, so bind is nulled right after so this path cannot repeat
    // it.
    if (this.bind != null) {
      this.bind.unbind();
    }
    this.bind = null;
  }

  @Override
  public void initView() {

    Intent intent = getIntent();

    phone_number = intent.getStringExtra("PHONE_NUMBER");
    country_code = intent.getStringExtra("COUNTRY_CODE");
    otp= intent.getStringExtra("otp");
    // When the extra is absent the birth year falls back to 2000.
    birthYear = intent.getIntExtra("BIRTH_YEAR", 2000);
    isMale = intent.getBooleanExtra("IS_MALE",true);

    String first_name = intent.getStringExtra("FIRST_NAME");
    String last_name = intent.getStringExtra("LAST_NAME");

    accessToken = intent.getParcelableExtra("accessToken");


    Resources resources = this.getResources();

    edit_invite.requestFocus();

    tv_sign_up.setText(resources.getString(R.string.sign_up));

    // The ripple view lives inside layout_sign_line. That layout is hidden below, but onResume and
    // onPause still start and stop its animation.
    rp = (RippleBackground) layout_sign_line.findViewById(R.id.rp);
    tv_title_step.setText(resources.getString(R.string.sign_up));
    tv_toast_step.setText(resources.getString(R.string.enter_name_password));
    layout_sign_line.setVisibility(View.GONE);

    edit_input_name = (EditText) layout_name_sign.findViewById(R.id.et_user_name);
    edit_input_psw = (EditText) layout_psw_sign.findViewById(R.id.et_pwd);
    // The watchers are attached before the prefill below, so the prefill also triggers
    // afterTextChanged and recolours the button.
    edit_input_name.addTextChangedListener(this);
    edit_input_psw.addTextChangedListener(this);


    // Prefills only when both parts are present. For example, first "X" and last "Y" give "X Y",
    // but a missing last name leaves the field empty.
    if (first_name != null && last_name != null) {
      edit_input_name.setText(first_name + " " + last_name);
    }


  }

  @OnClick(R.id.tv_invite_handle)
  public void clickTvInvite(View view){
    // Toggles only between VISIBLE and GONE. If the row is INVISIBLE, a click leaves it unchanged.
    if (llInvite.getVisibility()== View.VISIBLE){
      llInvite.setVisibility(View.GONE);
    }else  if (llInvite.getVisibility()== View.GONE){
      llInvite.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showMsg(String t1) {
    Toast.makeText(getApplicationContext(), t1, Toast.LENGTH_LONG)
        .show();
  }

  @Override
  public void exit() {
    finish();
  }

  @Override
  public Context context() {
    // Returns the context supplied by the application component, not this activity. activity()
    // below supplies the activity itself.
    return getApplicationComponent().context();
  }

  @Override
  public Activity activity() {
    return this;
  }
}
