/*
 * Runs the second sign-up step of a Facebook-linked registration. It shows the phone number passed
 * in by Intent, lets the user type a one-time code into a PIN field or ask for a new one, and
 * hands both actions to an injected FbStepTwoPresenter. onCreate injects dependencies, binds views
 * and attaches the presenter; initView then reads the Intent extras into fields that later calls
 * reuse. A 120-second CountDownTimer locks the send button between requests, and a LoginEvent with
 * status 1 from RxBus closes the screen. A successful verify forwards every collected value to the
 * next step and finishes this one.
 */
package com.obrolin.charger.view.activity.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.facebook.AccessToken;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.fb.FbStepTwoPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.StepTwoView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.skyfishjy.library.RippleBackground;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

@Deprecated
public class RegisterTwoActivity extends BaseActivity implements StepTwoView {

    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;

    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txt_pin_entry;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.layout_sign_line)
    View layout_sign_line;

    @BindView(R.id.tv_error_sign)
    View tv_error_sign;

    @BindView(R.id.tv_title_step)
    TextView tv_title_step;

    /**
     * Set by the members injector inside onCreate; onDestroy calls destroy() on it and then sets
     * it to null.
     */
    @Inject
    FbStepTwoPresenter presenter;

    private Unbinder bind;
    private RippleBackground rp;
    /**
     * These fields are filled from Intent extras in initView and passed unchanged to the presenter
     * and to the next step.
     */
    private String countryCode;
    private String phoneNumber;
    /**
     * Last completed PIN, kept so onVeritySuccess can forward it.
     */
    private String otp;
    private int birthYear;
    private boolean isMale = true;
    private CountDownTimer countDownTimer;
    private CompositeDisposable disposable;
    private AccessToken accessToken;
    private String lastName;
    private String firstName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_steptwo);
        // Injection has to run before the presenter check below, or presenter is still null and
        // never gets the view.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Binding runs after setContentView so the required views exist; a missing view makes the
        // binding throw.
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
        registerEvent();
    }

    @OnClick(R.id.img_back_sign)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_send_code)
    public void toSend() {
        // The timer starts before the request is sent, so the button locks whether or not sending
        // succeeds.
        countDown(120000);
        if (presenter != null) {
            // birthYear and isMale hold 2000 and true when the matching extras were absent.
            presenter.sendFacebookOtp(countryCode, phoneNumber, birthYear, isMale);
        }
    }

    private void countDown(int time) {
        // The timer is built only once, so the first call fixes its length (both callers pass
        // 120000 ms, 2 minutes); later calls restart the same instance.
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setEnabled(false);
                    tv_send_code.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
                    // Shows whole seconds left: with 119500 ms remaining, 119500 / 1000 gives 119,
                    // so the text ends in "119 s".
                    tv_send_code.setText(
                            getResources().getString(R.string.resend_code_in) + (millisUntilFinished / 1000) + " s");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button becomes clickable again and its text
                    // changes to the resend label.
                    tv_send_code.setEnabled(true);
                    tv_send_code.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
                    tv_send_code.setText(getResources().getString(R.string.resend_code));
                }
            };
        }
        countDownTimer.start();
    }

    private void registerEvent() {
        // Created lazily because onDestroy sets it to null.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null) {
            // Subscribes on an IO thread but delivers on the main thread, so finish() in onNext
            // runs on the UI thread.
            DisposableObserver<LoginEvent> disposableObserver = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            // Only status 1 closes the screen; events with any other status are
                            // ignored.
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
            // Adding each subscription to the composite lets onDestroy dispose all of them with
            // one call.
            disposable.add(disposableObserver);
        }
        // rp is only assigned in initView, so until then this is skipped.
        if (rp != null) {
            rp.startRippleAnimation();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEvent();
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
        // Cancelling keeps onTick and onFinish from touching views after they are unbound below.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;

        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;

        loadDialog = null;
        rp = null;
        phoneNumber = null;
        countryCode = null;
        // unbind clears the bound view fields and click listeners; calling it twice would throw,
        // hence the null check and reset.
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void initView() {

        Intent intent = getIntent();
        // Yields null if the previous screen did not supply an access token.
        accessToken = getIntent().getParcelableExtra("accessToken");
        phoneNumber = intent.getStringExtra("PHONE_NUMBER");
        countryCode = intent.getStringExtra("COUNTRY_CODE");
        // Falls back to 2000 when no birth year was passed.
        birthYear = intent.getIntExtra("BIRTH_YEAR", 2000);
        isMale = intent.getBooleanExtra("IS_MALE", true);
        firstName = intent.getStringExtra("FIRST_NAME");
        lastName = intent.getStringExtra("LAST_NAME");

        Resources resources = getResources();
        // rp is looked up inside layout_sign_line instead of being bound, so it only exists after
        // initView.
        rp = (RippleBackground) layout_sign_line.findViewById(R.id.rp);
        tv_title_step.setText(resources.getString(R.string.sign_up));
        String enterDigit = resources.getString(R.string.enter_digit);
        // Puts the phone number on its own line under the prompt.
        tv_title_sign.setText(enterDigit + "\n" + phoneNumber);
        txt_pin_entry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // otp is stored before verifying so the success callback can forward the exact
                // code that was checked.
                if (str != null) {
                    otp = str.toString();
                    presenter.verifyOtp(countryCode, phoneNumber, str.toString());
                }
            }
        });
        // Starts the countdown as soon as the view is set up, so the resend button begins locked
        // for 120 s.
        countDown(120000);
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
        // Returns the context held by the application component, not this activity; activity()
        // below returns the Activity.
        return getApplicationComponent().context();
    }

    @Override
    public void onVeritySuccess() {
        tv_error_sign.setVisibility(View.INVISIBLE);
        // Passes everything collected so far to the next step, then finish() takes this screen off
        // the back stack.
        navigator.toFbRegisterThreeActivity(this, phoneNumber, countryCode, otp, accessToken, birthYear, isMale, firstName, lastName);
        finish();
    }

    @Override
    public void onVerifyError() {
        // Only shows the error label; the PIN field is left as entered.
        tv_error_sign.setVisibility(View.VISIBLE);

    }

    @Override
    public Activity activity() {
        return this;
    }
}
