/*
 * Lets a user log in with a phone number and password after ticking a checkbox, and links to
 * registration, password reset and two web pages. The presenter is injected and attached in
 * onCreate. initView finds the two inputs and keeps the login button's background matched to
 * whether both are filled and the box is ticked. A LoginEvent with status 1 arriving on RxBus
 * closes the screen. onDestroy destroys the presenter, disposes the subscription and unbinds the
 * views.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.appevents.AppEventsLogger;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.LoginPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class LoginActivity extends BaseActivity implements LoadView {
    private Unbinder bind;
    @Inject
    LoginPresenter presenter;
    @BindView(R.id.layout_phone_login)
    View layout_phone_login;
    /**
     * These fields are looked up in initView rather than bound, so verifyEdit and the listeners
     * depend on initView having run.
     */
    private EditText edit_input_phone;
    private EditText edit_input_psw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.checkBox)
    CheckBox checkbox;

    private boolean isPassVis;

    private CompositeDisposable disposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // The presenter is resumed only here, not again in onResume.
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The container survives pauses and is disposed only in onDestroy. Each resume replaces
        // the earlier LoginEvent subscription in it.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        disposable.clear();
        Disposable observer = null;
        // If RxBus returns no observable, nothing is subscribed and the container stays empty
        // until the next resume.
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null) {
            // Subscription work runs on the io scheduler, and events are delivered on the main
            // thread, where finish is called.
            observer = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            // Any other status is ignored. An error ends the subscription, and the
                            // next resume subscribes again.
                            if (loginEvent!= null&&loginEvent.getStatus() == 1) {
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
            disposable.add(observer);
        }
    }

    @Override
    public void initView() {
        // The phone input lives inside the included layout_phone_login view, so it is looked up
        // there. The password field is looked up across the whole activity.
        edit_input_phone = layout_phone_login.findViewById(R.id.edit_input_phone);
        edit_input_psw = findViewById(R.id.et_pwd);
        edit_input_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the background changes: green when both inputs are non-empty and the box is
                // ticked, faded green otherwise. Taps still reach toLogin, which checks the same
                // rule again.
                if (verifyEdit() && checkbox.isChecked()) {
                    btnLogin.setBackgroundResource(R.drawable.round_green);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.round_green50);
                }
            }
        });
        edit_input_psw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (verifyEdit() && checkbox.isChecked()) {
                    btnLogin.setBackgroundResource(R.drawable.round_green);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.round_green50);
                }
            }
        });

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ticking the box re-checks the same rule; for example, with both inputs filled, a
                // tick turns the button green and removing it fades it.
                if (verifyEdit() && checkbox.isChecked()) {
                    btnLogin.setBackgroundResource(R.drawable.round_green);
                } else {
                    btnLogin.setBackgroundResource(R.drawable.round_green50);
                }
            }
        });

    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application context from the component, not this activity. activity()
        // returns the activity itself.
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @OnClick(R.id.img_back_select_pay)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_go_regist)
    public void toSign() {
        // navigator is set by the injector, and these handlers do nothing while it is null.
        if (navigator == null) {
            return;
        }
        navigator.toStepOneActivity(this);
        // Finishing here means going back from registration does not return to this screen.
        finish();
    }

    @OnClick(R.id.tv_psw_forget)
    public void toPsw() {
        if (navigator == null) {
            return;
        }
        // Unlike toSign, this screen stays open beneath the reset flow.
        navigator.toStepResetPwdOneActivity(this);
    }

    @OnClick(R.id.tv_pdpa)
    public void toPdpa() {
        if (navigator == null) {
            return;
        }
        navigator.toBaseWebView(this, "PDPA", "http://www.app-maker.example/privacy-policy");
    }

    @OnClick(R.id.tv_service)
    public void toService() {
        if (navigator == null) {
            return;
        }
        navigator.toBaseWebView(this, getResources().getString(R.string.service), "http://www.app-maker.example/terms-of-use/");
    }


    @OnClick(R.id.btn_login)
    public void toLogin() {
        // Both conditions are required. If either is missing, the tap does nothing and shows no
        // message.
        if (checkbox.isChecked() && verifyEdit()) {
            if (presenter == null) {
                return;
            }
            presenter.login(edit_input_phone.getText().toString(), edit_input_psw.getText().toString());
            // The Login app event is logged when the request is sent, whatever its outcome.
            AppEventsLogger logger = AppEventsLogger.newLogger(this);
            logger.logEvent("Login");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        edit_input_phone = null;
        edit_input_psw = null;
        // Disposing ends the LoginEvent subscription, so the bus no longer delivers to this
        // destroyed activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    //判断电话号码和密码是否为空
    private boolean verifyEdit() {

        // TextUtils.isEmpty is true only for empty text, so whitespace counts as input and a
        // password of one space passes.
        return !TextUtils.isEmpty(edit_input_phone.getText().toString()) && !TextUtils.isEmpty(edit_input_psw.getText().toString());
    }
}
