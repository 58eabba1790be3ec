/*
 * Runs the first sign-up step. The user picks a country code, enters a phone number, requests and
 * types an SMS code, chooses a birth year and gender, and accepts the terms before the next step
 * opens. When the launching intent carries an access token, every send and verify call goes to
 * fbStepOnePresenter; otherwise it goes to presenter. Both report back through the LoadView,
 * StepTwoView and FbStepOneView callbacks here. Every validation pass re-reads phone, countryCode
 * and smsCode from the views, so toNext copies them into the verified fields before it asks for
 * verification.
 */
package com.obrolin.charger.view.activity.form;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter;
import com.obrolin.charger.utils.KeyboardUtil;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.FbStepOneView;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.StepTwoView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.obrolin.charger.view.dialog.SelectYearDialog;
import com.skyfishjy.library.RippleBackground;
import com.velravik.rest.common.models.v1.facebook.FacebookTokenInfoModel;
import com.velravik.rest.enums.UserGender;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class StepOneActivity extends BaseActivity implements LoadView, StepTwoView, FbStepOneView {

    //电话
    private String phone;
    //区号
    private String countryCode;
    //年
    private Integer birthYear;
    //性别
    private boolean isMale = true;
    //验证码
    private String smsCode;
    // Values sent with the last verify request
    private String verifiedPhone;
    private String verifiedCountryCode;
    private String verifiedSmsCode;
    @BindView(R.id.tv_sign_next)
    View tv_sign_next;
    @BindView(R.id.btn_female)
    Button btnFemale;
    @BindView(R.id.btn_send_code)
    Button btnSendCode;
    @BindView(R.id.btn_male)
    Button btnMale;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_title_step)
    TextView tv_title_step;
    @BindView(R.id.layout_phone_sign)
    View layout_phone_sign;
    @BindView(R.id.layout_sign_line)
    View layout_sign_line;
    private EditText edit_input_phone;
    private TextView tv_input_phone;

    /**
     * Ripple view looked up in initView inside layout_sign_line. It animates between onResume and
     * onPause, and both null-check it because onDestroy clears it.
     */
    private RippleBackground rp;

    private Unbinder bind;
    //资源文件管理
    private Resources resources;
    /**
     * Holds the LoginEvent subscription. onResume creates and refills it; onDestroy disposes of it
     * and sets it to null.
     */
    private CompositeDisposable disposable;
    //选中
    private int select;
    private String[] strs;
    /**
     * Country code shown beside the phone field, "+65" at first, then the prefix of each confirmed
     * dialog entry. Its non-empty check gates the "+" stripping in toNext, verifyEdit and
     * clickSendCode.
     */
    private String code = "+65";
    private AlertDialog phoneDialog;
    /**
     * Set from the intent in initView. A non-null value selects the token flow for both sending
     * and verifying.
     */
    AccessToken accessToken;

    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.tv_error_sign)
    TextView tv_error_sign;
    @BindView(R.id.tv_sign_login)
    View tv_sign_login;
    @BindView(R.id.et_code)
    EditText etCode;


    @Inject
    SignPresenter presenter;
    @Inject
    FbStepOnePresenter fbStepOnePresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_stepone);
        // Injection has to come before the presenter setup below, which only null-checks the
        // injected presenters. Binding fills the @BindView fields that the listeners and initView
        // use.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.setStepTwoView(this);
            presenter.resume();

        }

        if (fbStepOnePresenter != null) {
            fbStepOnePresenter.setLoadView(this);
            fbStepOnePresenter.resume();
        }
        KeyboardUtil.init(this);

    }

    @OnClick(R.id.tv_pdpa_protection)
    public void toPdpa() {
        if (navigator == null) {
            return;
        }
        navigator.toBaseWebView(this, "PDPA", "http://www.app.example/privacy-policy");


    }

    //下一步
    @OnClick(R.id.tv_sign_next)
    public void toNext() {

        // Reads all three inputs again instead of trusting earlier values. The country label loses
        // everything up to and including its "+", so "+65" becomes "65"; a label with no "+"
        // passes through unchanged.
        phone = edit_input_phone.getText().toString();
        countryCode = tv_input_phone.getText().toString();
        smsCode = etCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            int i = countryCode.indexOf("+");
            if (i != -1) {
                countryCode = countryCode.substring(i + 1, countryCode.length());
            }
        }
        // An unchecked terms box ends the step silently, with no toast, before any other check
        // runs.
        if (!checkBox.isChecked()) {
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), R.string.input_phone, Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(smsCode)) {
            Toast.makeText(getApplicationContext(), R.string.input_auth_code, Toast.LENGTH_LONG).show();
            return;
        }

        if (birthYear == null) {
            Toast.makeText(getApplicationContext(), R.string.select_year, Toast.LENGTH_LONG).show();
            return;
        }
        // Takes a copy of the values being sent now. Later text changes rerun verifyEdit, which
        // overwrites phone, countryCode and smsCode before onVeritySuccess may arrive.
        verifiedPhone = phone;
        verifiedCountryCode = countryCode;
        verifiedSmsCode = smsCode;
        // The branch follows the token read in initView: plain flow through presenter, token flow
        // through fbStepOnePresenter. A null presenter makes the tap do nothing.
        if (accessToken == null) {
            if (presenter != null) {
                presenter.verifyOtp(countryCode, phone, smsCode);
            }
        } else {
            if (fbStepOnePresenter != null) {
                fbStepOnePresenter.verifyOtp(countryCode, phone, smsCode);
            }
        }
    }

    //返回键
    @OnClick(R.id.img_back)
    public void toBack() {
        finish();
    }

    /**
     * Recolors the next button on each non-empty edit, full green when verifyEdit passes and the
     * 50 variant otherwise. Clearing the field skips this and leaves the last color.
     */
    @OnTextChanged(R.id.et_code)
    public void changeSmsCode(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            boolean b = verifyEdit(checkBox.isChecked());
            if (b) {
                tv_sign_next.setBackgroundResource(R.drawable.round_green);
            } else {
                tv_sign_next.setBackgroundResource(R.drawable.round_green50);
            }
        }
    }

    /**
     * Also fires when onTvBirthday or onFacebookTokenInfoModel set the year label, so a chosen
     * year can enable the button.
     */
    @OnTextChanged(R.id.tv_birthday)
    public void changeBirthday(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            boolean b = verifyEdit(checkBox.isChecked());
            if (b) {
                tv_sign_next.setBackgroundResource(R.drawable.round_green);
            } else {
                tv_sign_next.setBackgroundResource(R.drawable.round_green50);
            }
        }
    }

    //选择
    @OnClick(R.id.ll_code)
    public void toSelect() {
        // The code list and the dialog are built on first use and then reused. resources must
        // already have been set by initView.
        if (strs == null)
            strs = Const.getCountryCodes(resources);
        if (phoneDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.select_code));
            builder.setSingleChoiceItems(strs, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    select = which;

                }
            });
            builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    // Keeps the text before the first space as the code and shows it. An entry
                    // without a space sets code to the whole entry but leaves the label unchanged.
                    code = strs[select];
                    if (!TextUtils.isEmpty(code)) {
                        int i = code.indexOf(" ");
                        if (i != -1) {
                            code = code.substring(0, i);
                            tv_input_phone.setText(code);
                        }
                    }
                }
            });
            builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                }
            });
            phoneDialog = builder.create();
            phoneDialog.show();
        } else {
            if (!phoneDialog.isShowing()) {
                phoneDialog.show();
            }
        }
    }

    //登录
    @OnClick(R.id.tv_sign_login)
    public void toLogin() {
        if (navigator == null) {
            return;
        }
        // Opens login and finishes, so this step does not stay behind it.
        navigator.toLoginActivity(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //接受消息
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        // Clearing drops the subscription from the previous resume, so repeated resumes keep only
        // one LoginEvent observer.
        disposable.clear();
        Observable objectObservable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (objectObservable != null) {
            DisposableObserver<LoginEvent> subscribeWith = (DisposableObserver<LoginEvent>) objectObservable.
                    subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            if (loginEvent == null)
                                return;
                            // A login event with status 1 closes this screen; any other status is
                            // ignored.
                            if (loginEvent.getStatus() == 1) {
                                finish();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                        }

                    });
            disposable.add(subscribeWith);
        }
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposing also ends the LoginEvent subscription added in onResume.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        loadDialog = null;
        edit_input_phone = null;
        tv_sign_next = null;
        rp = null;
        code = null;
        strs = null;
        phoneDialog = null;
        logoutDialog = null;
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        resources = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
        // Cancelling stops pending ticks from touching the send button after teardown. The timer
        // exists only once a successful send has started it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The extra named "accessToken" decides the flow for the life of the screen. When it is
        // present, the presenter loads profile data, which comes back through
        // onFacebookTokenInfoModel.
        accessToken = (AccessToken) intent.getParcelableExtra("accessToken");
        if (accessToken != null) {
            fbStepOnePresenter.loadFromToken(accessToken);
        }
        // resources is kept for toSelect and showMsg, which read strings from it.
        resources = getResources();
        tv_title_step.setText(resources.getString(R.string.sign_up));
        rp = (RippleBackground) layout_sign_line.findViewById(R.id.rp);
        View layout_code = layout_phone_sign.findViewById(R.id.ll_code);
        layout_code.setVisibility(View.VISIBLE);
        // The phone views come from the included layout_phone_sign rather than from binding, so
        // they exist only after this runs.
        tv_input_phone = (TextView) layout_phone_sign.findViewById((R.id.tv_input_phone));
        tv_input_phone.setText(code);
        edit_input_phone = (EditText) layout_phone_sign.findViewById(R.id.edit_input_phone);
        edit_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any phone edit hides the previous error.
                tv_error_sign.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    s.toString();
                    boolean b = verifyEdit(checkBox.isChecked());
                    if (b) {
                        tv_sign_next.setBackgroundResource(R.drawable.round_green);
                    } else {
                        tv_sign_next.setBackgroundResource(R.drawable.round_green50);
                    }
                }
            }
        });
        tv_input_phone.setVisibility(View.VISIBLE);

        // Toggling the terms box rechecks the inputs so the button color follows the box.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                boolean b = verifyEdit(checkBox.isChecked());
                if (b) {
                    tv_sign_next.setBackgroundResource(R.drawable.round_green);
                } else {
                    tv_sign_next.setBackgroundResource(R.drawable.round_green50);
                }
            }
        });

    }

    /**
     * Returns the checkbox state it is given only when phone, SMS code and birth year are all
     * present; otherwise false. As a side effect it overwrites phone, countryCode and smsCode,
     * stripping the "+" as toNext does.
     */
    private boolean verifyEdit(boolean b) {
        phone = edit_input_phone.getText().toString();
        countryCode = tv_input_phone.getText().toString();
        smsCode = etCode.getText().toString();
        if (!TextUtils.isEmpty(code)) {
            int i = countryCode.indexOf("+");
            if (i != -1) {
                countryCode = countryCode.substring(i + 1, countryCode.length());
            }
        }

        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (TextUtils.isEmpty(smsCode)) {
            return false;
        }

        if (birthYear == null) {
            return false;
        }

        return b;
    }

    /**
     * Stores the gender that onVeritySuccess passes on, moves the selected drawable and white text
     * to the chosen button, and hides the keyboard.
     */
    public void switchTab(boolean isMale) {
        this.isMale = isMale;
        if (isMale) {
            btnMale.setBackgroundResource(R.drawable.bg_btn_home_left_click);
            btnFemale.setBackgroundResource(R.drawable.bg_btn_home_right);

            btnMale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnFemale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        } else {
            btnMale.setBackgroundResource(R.drawable.bg_btn_home_left);
            btnFemale.setBackgroundResource(R.drawable.bg_btn_home_right_click);

            btnMale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            btnFemale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
        KeyboardUtil.hideSoftKeyboard(this);
    }


    @OnClick(R.id.btn_male)
    public void onBtnMale() {
        switchTab(true);
    }

    @OnClick(R.id.btn_female)
    public void onBtnFemale() {
        switchTab(false);
    }

    @OnClick(R.id.tv_birthday)
    public void onTvBirthday() {
        Util.hideSoftInput(this, edit_input_phone);
        // The current year, which may be null, is passed so the dialog can preselect it.
        new SelectYearDialog(this).showDialog(new SelectYearDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirm(String item, int position) {
                // A non-numeric item leaves birthYear as it was, yet the label below still shows
                // the item, so the label and the value can differ.
                try {
                    birthYear = Integer.parseInt(item);
                } catch (Exception ignored) {
                }
                tvBirthday.setText(item);
            }
        }, birthYear);
    }


    @OnClick(R.id.tv_service)
    public void toService() {
        if (navigator == null) {
            return;
        }
        navigator.toBaseWebView(this, getResources().getString(R.string.service), "http://www.app.example/terms-of-use/");

    }

    @Override
    public void showMsg(String msg) {
        //工具根据返回的结果展示
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The first three messages are compared ignoring case and mapped to localized strings;
        // "send succ" must match exactly.
        if ("mobile existed".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.phone_number_exit));
        } else if ("mobile not exist".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.phone_number_noexit));
        } else if ("send fail".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.send_fail));
        } else if ("send succ".equals(msg)) {
            // Starts a 60000 ms resend lock and returns before the error label would be shown.
            countDown(1000 * 60);
            tv_error_sign.setVisibility(View.GONE);
            return;
        } else {
            tv_error_sign.setText(msg);
        }
        // Any other non-empty message makes the error label visible.
        tv_error_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application-level context from the component, not this activity.
        return getApplicationComponent().context();
    }

    private CountDownTimer countDownTimer;

    private void countDown(int miles) {
        if (countDownTimer == null) {
            // The timer is built once with the first duration; later calls restart the same timer,
            // so miles counts only on the first call. Each 1000 ms tick shows whole seconds left
            // by integer division; for example, 42500 ms shows 42 s.
            countDownTimer = new CountDownTimer(miles, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (btnSendCode != null) {
                        btnSendCode.setEnabled(false);
                        btnSendCode.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
                        btnSendCode.setText(getResources().getString(R.string.resend_code_in) + millisUntilFinished / 1000 + " s");
                    }
                }

                @Override
                public void onFinish() {
                    if (btnSendCode != null) {
                        btnSendCode.setEnabled(true);
                        // When time runs out, the button is enabled and turned green again.
                        btnSendCode.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
                        btnSendCode.setText(getResources().getString(R.string.resend_code));
                    }
                }
            };
        }
        countDownTimer.start();
    }
    FacebookTokenInfoModel facebookTokenInfoModel;
    @OnClick(R.id.btn_send_code)
    public void clickSendCode() {

        // Sending needs only the phone number. The country code is stripped of its "+" as in
        // toNext.
        phone = edit_input_phone.getText().toString();
        countryCode = tv_input_phone.getText().toString();

        if (!TextUtils.isEmpty(code)) {
            int i = countryCode.indexOf("+");
            if (i != -1) {
                countryCode = countryCode.substring(i + 1, countryCode.length());
            }
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.input_phone), Toast.LENGTH_LONG).show();
            return;
        }
        if (accessToken == null) {
            if (presenter != null) {
                presenter.sendSms(countryCode, phone);

            }
        } else {
            if (fbStepOnePresenter != null) {
                // The token flow sends the token string along with the number.
                fbStepOnePresenter.sendFacebookOtp(countryCode, phone, accessToken.getToken());
            }
        }
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void onVeritySuccess() {

        // The verified values are the ones read by the last toNext, the ones just verified.
        // The token string is null for the plain flow.
        navigator.toStepThreeActivity(this, verifiedPhone, verifiedCountryCode, birthYear, isMale, verifiedSmsCode,accessToken==null?null:accessToken.getToken());

        // Hides any error left by an earlier failed verify.
        tv_error_sign.setVisibility(View.GONE);
    }

    @Override
    public void onVerifyError() {
        // Shows the error label with whatever text it last held; this callback sets no text.
        tv_error_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFacebookTokenInfoModel(FacebookTokenInfoModel tokenInfoModel) {
        if (tokenInfoModel.getBirthday() != null) {
            birthYear = tokenInfoModel.getBirthday().getYear() + 1900; // Date.getYear() counts from 1900
            // Setting the label fires changeBirthday, which rechecks the next button. For example,
            // a getYear() of 95 gives 1995 here.
            tvBirthday.setText(birthYear.toString());
        }
        // Only a female gender changes the tab; anything else keeps the default male.
        if(UserGender.FEMALE.equals(tokenInfoModel.getGender())){
           switchTab(false);
        }
        this.facebookTokenInfoModel = tokenInfoModel;
    }

    @Override
    public void onSendOtpSuccess() {
        // Routes token-flow send success through showMsg, which starts the resend countdown and
        // hides the error.
        showMsg("send succ");
    }
}
