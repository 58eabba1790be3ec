/*
 * Runs the first screen of a Facebook-based sign-up. It reads a Facebook access token from the
 * launching intent and lets the user enter a phone number and pick a country code, a birth year
 * and a gender. It then asks the injected presenter to send a one-time code. The presenter is
 * attached to this view in onCreate. The FbStepOneView callbacks fill in the birth year, gender
 * and names from a FacebookTokenInfoModel, show errors, or move on to the second step with
 * everything gathered. While resumed, the activity listens on RxBus for a LoginEvent and closes
 * itself on one whose status is 1; onPause stops listening, and onDestroy releases the presenter
 * and the view bindings.
 */
package com.obrolin.charger.view.activity.fb;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.AccessToken;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.fb.FbStepOnePresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.FbStepOneView;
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

/**
 * 第一步注册
 */
@Deprecated
public class RegisterOneActivity extends BaseActivity implements FbStepOneView {
    /**
     * 输入电话
     */
    @BindView(R.id.layout_phone_sign)
    View layout_phone_sign;
    /**
     * 下一步
     */
    @BindView(R.id.tv_sign_next)
    View tv_sign_next;
    @BindView(R.id.layout_sign_line)
    View layout_sign_line;
    private AlertDialog phoneDialog;
    private TextView tv_input_phone;
    /**
     * 布局初始化
     */
    private Unbinder bind;
    private Resources resources;
    /**
     * 手机号
     */
    private EditText edit_input_phone;
    /**
     * Holds the current country code as shown in tv_input_phone; it starts as "+65" and changes
     * when the user confirms a dialog entry.
     */
    private String code = "+65";
    private String[] countries;
    /**
     * Holds the index last tapped in the country dialog; it survives dialog reuse and starts at 0,
     * so confirming without tapping takes the first entry.
     */
    private int select;
    private RippleBackground rp;

    @Inject
    FbStepOnePresenter presenter;
    /**
     * Holds the RxBus subscription made in each onResume.
     */
    private CompositeDisposable disposable;
    private AccessToken accessToken;

    @BindView(R.id.tv_error_sign)
    TextView tv_error_sign;
    @BindView(R.id.btn_female)
    Button btnFemale;
    @BindView(R.id.btn_male)
    Button btnMale;
    /**
     * Starts true, so the male tab stays selected unless the Facebook data says female or the user
     * taps female.
     */
    private boolean isMale = true;
    @BindView(R.id.tv_title_step)
    TextView tv_title_step;
    /**
     * Kept from onFacebookTokenInfoModel to supply first and last names when moving to the second
     * step.
     */
    private FacebookTokenInfoModel facebookTokenInfoModel;


    /**
     * Null until set from Facebook data or from the year dialog; toNext refuses to continue while
     * it is null.
     */
    private Integer birthYear;

    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_stepone);
        // Injection fills presenter and navigator, so it must come before the presenter check
        // below; binding after setContentView lets Butter Knife find the layout's views.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);

        if (presenter != null) {
            // The view is attached before resume, so any callback the presenter makes already
            // reaches this activity.
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        resources = getResources();
        // The token comes from the intent's "accessToken" extra and is reused for loadFromToken,
        // the OTP request and the next screen.
        accessToken = getIntent().getParcelableExtra("accessToken");

        tv_title_step.setText(resources.getString(R.string.sign_up));
        rp = layout_sign_line.findViewById(R.id.rp);
        layout_phone_sign.findViewById(R.id.ll_code).setVisibility(View.VISIBLE);
        tv_input_phone = layout_phone_sign.findViewById(R.id.tv_input_phone);
        tv_input_phone.setText(code);
        edit_input_phone = layout_phone_sign.findViewById(R.id.edit_input_phone);
        edit_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit hides the previous error, so a stale message does not linger while the
                // number is retyped.
                tv_error_sign.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null) {
                    if (!TextUtils.isEmpty(editable.toString())) {
                        // The next button turns green whenever the field holds text and gray when
                        // it is emptied; this changes only its look, since toNext validates again.
                        tv_sign_next.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
                        return;
                    }
                    tv_sign_next.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
                }

            }
        });
        tv_input_phone.setVisibility(View.VISIBLE);
        // Requested last, after the listeners and labels that its results may touch are in place.
        presenter.loadFromToken(accessToken);
    }

    @OnClick(R.id.tv_sign_next)
    public void toNext() {
        String phone = edit_input_phone.getText().toString();
        String phoneCode = tv_input_phone.getText().toString();
        if (!TextUtils.isEmpty(phoneCode)) {
            // Drops everything up to and including the first '+', so the label "+65" is sent as
            // "65"; a code without '+' is sent unchanged.
            int index = phoneCode.indexOf("+");
            if (index != -1) {
                phoneCode = phoneCode.substring(index + 1, phoneCode.length());
            }
        }
        // Checks the phone first and the birth year second; each failure shows a long toast and
        // returns before any request is made.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.input_phone), Toast.LENGTH_LONG).show();
            return;
        }
        if (birthYear == null) {
            Toast.makeText(getApplicationContext(), R.string.select_year, Toast.LENGTH_LONG).show();
            return;
        }

        if (null != presenter) {
            presenter.sendFacebookOtp(phoneCode, phone, accessToken.getToken());
        }
    }

    @Override
    public void showMsg(String msg) {
        // A null or empty message changes nothing and leaves the error label as it was.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // Three known texts, matched ignoring case, are replaced by localized strings; any other
        // message is shown as received.
        if ("mobile existed".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.phone_number_exit));
        } else if ("mobile not exist".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.phone_number_noexit));
        } else if ("send fail".equalsIgnoreCase(msg)) {
            tv_error_sign.setText(resources.getString(R.string.send_fail));
        } else {
            tv_error_sign.setText(msg);
        }

        tv_error_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    /**
     * 后退
     */
    @OnClick(R.id.img_back)
    public void toBack() {
        finish();
    }

    /**
     * 选择手机地区
     */
    @OnClick(R.id.ll_code)
    public void toSelect() {
        // The country list and the dialog are built once on first use and then reused, so later
        // taps only reshow the same dialog if it is hidden.
        if (countries == null) {
            countries = Const.getCountryCodes(resources);
        }
        if (phoneDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(resources.getString(R.string.select_code));
            // Passing -1 leaves no entry checked at first; tapping only records the index, and the
            // choice takes effect on confirm.
            builder.setSingleChoiceItems(countries, -1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    select = which;
                }
            });
            builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    code = countries[select];
                    if (!TextUtils.isEmpty(code)) {
                        // Keeps the text before the first space, so an entry "+12 Name" yields
                        // "+12"; an entry with no space updates code but leaves the label
                        // unchanged.
                        int index = code.indexOf(" ");
                        if (index != -1) {
                            code = code.substring(0, index);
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

    /**
     * 登录事件
     */
    @OnClick(R.id.tv_login)
    public void toLogin() {
        // Without an injected navigator the tap does nothing; otherwise this screen closes after
        // starting login, so back does not return to it.
        if (navigator == null) {
            return;
        }
        navigator.toLoginActivity(this);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The container is reused across resumes. Each resume adds a subscription, and onPause
        // clears it again.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null) {
            // Subscribes on the io scheduler and delivers on the main thread, so finish is called
            // from the UI thread.
            DisposableObserver<LoginEvent> subscription = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            // Only events with status 1 close the screen; other statuses and
                            // errors are ignored.
                            if (loginEvent != null && loginEvent.getStatus() == 1) {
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
            disposable.add(subscription);
        }

        if (rp != null) {
            rp.startRippleAnimation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (disposable != null) {
            // clear disposes the current subscription but keeps the container usable, which the
            // next onResume relies on; dispose would instead make every later add dispose at once.
            disposable.clear();
        }
        if (rp != null) {
            rp.stopRippleAnimation();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the container is disposed for good and dropped, since no later resume will add to
        // it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        loadDialog = null;
        edit_input_phone = null;
        tv_sign_next = null;
        rp = null;
        code = null;
        countries = null;
        phoneDialog = null;
        logoutDialog = null;
        if (null != presenter) {
            // The presenter is destroyed before its reference is dropped, and the Butter Knife
            // bindings are released last.
            presenter.destroy();
        }
        presenter = null;
        resources = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }


    @Override
    public Activity activity() {
        return this;
    }

    @OnClick(R.id.btn_male)
    public void onBtnMale() {
        switchTab(true);
    }

    @OnClick(R.id.btn_female)
    public void onBtnFemale() {
        switchTab(false);
    }


    /**
     * Records the chosen gender and swaps both buttons' backgrounds and text colors, so the
     * selected one shows the click drawable with white text.
     */
    public void switchTab(boolean pIsMale) {
        isMale = pIsMale;
        if (pIsMale) {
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
    }

    @Override
    public void onVeritySuccess() {
    }

    @Override
    public void onVerifyError() {
    }

    @Override
    public void onFacebookTokenInfoModel(FacebookTokenInfoModel pModel) {
        // The birth year comes from the model's birthday when present, which also satisfies
        // toNext's year check; otherwise the earlier value stays.
        if (pModel.getBirthday() != null) {
            this.birthYear = pModel.getBirthday().getYear();
            tvBirthday.setText(birthYear.toString());
        }

        // Only a female gender changes the tab; any other value leaves the current selection,
        // which is male by default.
        if (UserGender.FEMALE.equals(pModel.getGender())) {
            switchTab(false);
        }
        this.facebookTokenInfoModel = pModel;
    }

    @Override
    public void onSendOtpSuccess() {
        // Reads the inputs again at this point; the code is passed as the label shows it, such as
        // "+65", whereas toNext sent "65".
        String phone = edit_input_phone.getText().toString();
        String phoneCode = tv_input_phone.getText().toString();
        String firstName = null;
        String lastName = null;
        // First and last names stay null when no Facebook model has arrived.
        if (facebookTokenInfoModel != null) {
            firstName = facebookTokenInfoModel.getFirstName();
            lastName = facebookTokenInfoModel.getLastName();
        }
        navigator.toFbRegisterTwoActivity(this, phone, phoneCode, accessToken, birthYear, isMale, firstName, lastName);
    }


    @OnClick(R.id.tv_birthday)
    public void onTvBirthday() {
        // Hides the soft keyboard from the phone field before the year dialog opens; the dialog is
        // given the current birthYear, which may be null.
        Util.hideSoftInput(this, edit_input_phone);
        SelectYearDialog dialog = new SelectYearDialog(this);
        dialog.showDialog(new SelectYearDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirm(String year, int postion) {
                try {
                    // A year that does not parse leaves birthYear unchanged, yet the label still
                    // shows the text received.
                    birthYear = Integer.parseInt(year);
                } catch (Exception e) {
                }

                tvBirthday.setText(year);
            }
        }, birthYear);
    }
}
