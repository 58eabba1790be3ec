/*
 * Runs the sign-up code verification screen. It shows the phone number from the launching intent,
 * starts a 120-second resend countdown, and passes each completed PIN to the presenter for
 * checking. The presenter answers through showMsg, onVeritySuccess, onVerifyError and exit, which
 * show a toast, hide or show the error view, or close the screen. Injection and view binding in
 * onCreate must run before the presenter gets this view. A bus subscription closes the screen when
 * a LoginEvent with status 1 arrives, and onDestroy tears everything down with view unbinding
 * last.
 */
package com.obrolin.charger.view.activity.form;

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
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.form.FormStepTwoPresenter;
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
public class StepTwoActivity extends BaseActivity implements StepTwoView {

    @BindView(R.id.tv_title_sign)
    TextView tv_title_sign;

    @BindView(R.id.txt_pin_entry)
    PinEntryEditText txt_pin_entry;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    /**
     * Created on the first countDown call and reused after that, so that first call fixes its
     * duration; onDestroy cancels and nulls it.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.layout_sign_line)
    View layout_sign_line;

    @BindView(R.id.tv_error_sign)
    View tv_error_sign;

    @Inject
    FormStepTwoPresenter presenter;

    /**
     * initView looks this up inside layout_sign_line; until then it is null and the ripple start
     * and stop calls are skipped.
     */
    private RippleBackground rp;

    /**
     * phone_number and country_code are read from the intent in initView and used unchanged by
     * both the resend request and OTP verification; they stay null until initView runs.
     */
    private String phone_number;
    private String country_code;
    @BindView(R.id.tv_title_step)
    TextView tv_title_step;
    /**
     * Defaults to 2000 when the intent has no BIRTH_YEAR extra; isMale likewise defaults to true.
     */
    private int birthYear;
    private boolean isMale = true;
    /**
     * Holds the last complete PIN typed into the entry field.
     */
    private String otp;

    private Unbinder bind;
    /**
     * Owns the LoginEvent subscription; it is cleared on each registration and disposed in
     * onDestroy.
     */
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_steptwo);
        // Injection fills presenter, so it has to run before the null check and setLoadView below.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Binding must happen before anything touches the view fields, including any presenter
        // callbacks triggered by resume.
        bind = ButterKnife.bind(this);
        if(presenter !=null){
            presenter.setLoadView(this);
            presenter.resume();
        }
        registerEvent();
    }

    @OnClick(R.id.img_back_sign)
    public void toBack(){
        finish();
    }

    @OnClick(R.id.tv_send_code)
    public void toSend(){
        // 1000*120 is 120000 ms. The countdown starts before the request, so the button is
        // disabled at once.
        countDown(1000*120);
        presenter.sendUserOtp(country_code,phone_number);
    }

    private void countDown(int time){
        if(countDownTimer == null) {
            // Ticks every 1000 ms, and each tick shows whole seconds left by integer division; for
            // example, 45600 ms left reads as 45 s.
            countDownTimer = new CountDownTimer(time, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    tv_send_code.setEnabled(false);
                    tv_send_code.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
                    tv_send_code.setText(getResources().getString(R.string.resend_code_in) + millisUntilFinished / 1000 + " s");
                }

                @Override
                public void onFinish() {
                    // When the countdown ends, the button is enabled again and turned green so a
                    // new code can be requested.
                    tv_send_code.setEnabled(true);
                    tv_send_code.setBackground(ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
                    tv_send_code.setText(getResources().getString(R.string.resend_code));
                }
            };
        }
        // Starting the existing timer again runs it from its full original duration.
        countDownTimer.start();
    }

    private void registerEvent() {
        // clear disposes any earlier subscription, so onCreate followed by onResume leaves one
        // live bus observer instead of two.
        if (disposable== null) disposable = new CompositeDisposable();
        disposable.clear();

        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null){
            // Events arrive on the main thread because onNext may call finish.
            DisposableObserver<LoginEvent> disposableObserver = (DisposableObserver<LoginEvent>) observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent o) {
                            if (o == null) return;
                            // Only status 1 closes the screen; any other status is ignored.
                            if (o.getStatus()==1){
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
            disposable.add(disposableObserver);
        }

        if (rp !=null) rp.startRippleAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerEvent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ripple started in registerEvent, so it animates only while the screen is
        // resumed.
        if (rp != null) rp.stopRippleAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so no later tick touches views that unbind clears below.
        if(countDownTimer !=null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if(disposable !=null && !disposable.isDisposed())disposable.dispose();
        disposable =null;
        if(presenter !=null)presenter.destroy();
        presenter = null;
        loadDialog =null;
        rp =null;
        phone_number =null;
        country_code =null;
        // Unbinding comes last, after everything that might still reach the bound views.
        if (bind !=null) bind.unbind();
        bind =null;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        phone_number = intent.getStringExtra("PHONE_NUMBER");
        country_code = intent.getStringExtra("COUNTRY_CODE");
        birthYear = intent.getIntExtra("BIRTH_YEAR", 2000);
        isMale = intent.getBooleanExtra("IS_MALE", true);

        Resources resources = getResources();
        rp = (RippleBackground) layout_sign_line.findViewById(R.id.rp);
        tv_title_step.setText(resources.getString(R.string.sign_up));
        // The title shows the enter_digit text with the phone number on the next line.
        String temp = resources.getString(R.string.enter_digit) + "\n" + phone_number;
        tv_title_sign.setText(temp);

        txt_pin_entry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
            @Override
            public void onPinEntered(CharSequence str) {
                // Each completed PIN is sent for verification with the stored country code and
                // phone number; a null value is ignored.
                if (str!=null){
                    otp = str.toString();
                    presenter.verifyOtp(country_code,phone_number,otp);
                }
            }
        });

        // The first countdown starts as soon as the view is set up, so resending is blocked for
        // the first 120 s.
        countDown(1000*120);
    }

    @Override
    public void showMsg(String tips) {
        Toast.makeText(getApplicationContext(),tips,Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application component's context rather than this activity.
        return getApplicationComponent().context();
    }

    @Override
    public void onVeritySuccess() {
        tv_error_sign.setVisibility(View.GONE);
    }

    @Override
    public void onVerifyError() {
        tv_error_sign.setVisibility(View.VISIBLE);
    }

    @Override
    public Activity activity() {
        return this;
    }
}
