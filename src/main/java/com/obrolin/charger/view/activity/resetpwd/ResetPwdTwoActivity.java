/*
 * Runs the second step of the password reset. The user enters the one-time code sent for
 * phone_number, and a complete entry is checked by createOpenUserOtp. On a successful reply the
 * navigator opens step three with that code, the phone number and the country code. tv_send_code
 * requests a new code through updateOpenUserPassword and is locked by a shared CountDownTimer,
 * which initView also starts on entry. A LoginEvent with status 1 on RxBus closes the screen.
 * disposable holds the event subscription, while requestDisposable holds the network calls.
 * onDestroy cancels the timer and disposes both before unbinding the views.
 */
package com.obrolin.charger.view.activity.resetpwd;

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
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrolin.charger.R;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.presenter.SignPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.activity.BaseActivity;
import com.skyfishjy.library.RippleBackground;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.user.UserOtpModel;
import com.velravik.rest.common.models.v1.user.UserOtpVerifyModel;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

public class ResetPwdTwoActivity extends BaseActivity implements LoadView {

  @BindView(R.id.txt_pin_entry)
  PinEntryEditText txt_pin_entry;
  private RippleBackground rp;
  /**
   * Only one timer exists. It is created on the first countDown and reused, so both the entry lock
   * and each resend restart it.
   */
  private CountDownTimer countDownTimer;
  @BindView(R.id.tv_send_code)
  TextView tv_send_code;
  @BindView(R.id.layout_sign_line)
  View layout_sign_line;
  @BindView(R.id.tv_error_sign)
  View tv_error_sign;
  @BindView(R.id.tv_title_sign)
  TextView tv_title_sign;
  @BindView(R.id.tv_title_step)
  TextView tv_title_step;
  private String phone_number;
  private String country_code;

  @Inject
  SignPresenter presenter;
  @Inject
  RestRetrofitManager manager;
  /**
   * Holds the single LoginEvent subscription. It is created lazily and nulled in onDestroy.
   */
  private CompositeDisposable disposable;
  /**
   * Holds the pending code requests, disposed in onDestroy.
   */
  private final CompositeDisposable requestDisposable = new CompositeDisposable();

  private Unbinder bind;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_sign_steptwo);
    // Dagger sets presenter and manager here, before ButterKnife binds the views and before
    // registerEvent or any request can use them.
    getApplicationComponent().plus(getActivityModule())
        .inject(this);
    bind = ButterKnife.bind(this);
    if (presenter != null) {
      presenter.setLoadView(this);
      presenter.resume();
    }
    // onResume also calls registerEvent, and each call replaces the earlier LoginEvent
    // subscription in disposable.
    registerEvent();
  }

  @OnClick(R.id.img_back_sign)
  public void toBack() {
    this.finish();
  }

  @OnClick(R.id.tv_send_code)
  public void toSend() {
    // The lock starts before the request and lasts 120000 ms (120 s) unless the request fails.
    countDown(120000);
    // The body carries only the country code and mobile number. A 2xx reply needs no action,
    // because the running countdown already shows the lock.
    manager.getApiService(AndroidOpenClient.class)
        .updateOpenUserPassword(
            UserOtpModel.newUserOtpBuilder()
                .countryCode(country_code)
                .mobile(phone_number)
                .build())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<Response<Void>>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Keeping the Disposable lets onDestroy cancel the request, so its callbacks do not
            // reach a destroyed activity.
            requestDisposable.add(d);
          }

          @Override
          public void onSuccess(Response<Void> response) {
            hideLoading();
            // A non-2xx reply is read as ErrorContentModel and its message shown. If parsing
            // fails, the exception text is shown instead.
            if(!response.isSuccessful()){
              ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
              try {
                ErrorContentModel errorContentModel = objectMapper.readValue(response.errorBody().bytes(),ErrorContentModel.class);
                showMsg(errorContentModel.getMessage());
              } catch (IOException e) {
                showMsg(e.getMessage());
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            hideLoading();
            // cancel stops the ticks, and calling onFinish by hand re-enables the button at once,
            // so the user can retry without waiting out the 120 s.
            countDownTimer.cancel();
            countDownTimer.onFinish();
            showMsg(e.getMessage());
          }
        });
  }

  /**
   * The time argument matters only on the first call, which builds the timer with a 1000 ms
   * interval; later calls restart that same timer from its full length. Example: 30.4 s into
   * 120000 ms, millisUntilFinished is 89600, and integer division shows 89 s.
   */
  private void countDown(int time) {
    if (countDownTimer == null) {
      countDownTimer = new CountDownTimer(time, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          // The button is disabled inside onTick, so the lock takes effect with the first tick and
          // is reapplied on each later one.
          tv_send_code.setEnabled(false);
          tv_send_code.setBackground(
              ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_gray));
          tv_send_code.setText(
              getResources().getString(R.string.resend_code_in) + millisUntilFinished / 1000 + " s");
        }

        @Override
        public void onFinish() {
          // Whether the timer runs out or onError calls it directly, onFinish restores the enabled
          // green resend button.
          tv_send_code.setEnabled(true);
          tv_send_code.setBackground(
              ContextCompat.getDrawable(getApplicationContext(), R.drawable.round_green));
          tv_send_code.setText(getResources().getString(R.string.resend_code));
        }
      };
    }
    countDownTimer.start();
  }

  private void registerEvent() {
    if (disposable == null) {
      disposable = new CompositeDisposable();
    }
    disposable.clear();
    Observable<LoginEvent> loginEventObservable =
        RxBus.getDefault().toObservable(LoginEvent.class);
    // If RxBus returns null, no subscription is made and no LoginEvent can close this screen.
    if (loginEventObservable != null) {
      DisposableObserver<LoginEvent> observer =
          loginEventObservable.subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribeWith(new DisposableObserver<LoginEvent>() {
                @Override
                public void onNext(@NonNull LoginEvent value) {
                  // Only status 1 closes the screen; null values and any other status are ignored.
                  if (value != null && value.getStatus() == 1) {
                    finish();
                  }
                }

                // An error ends this subscription silently, and a new one is made on the next
                // onResume.
                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
              });
      disposable.add(observer);
    }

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
    // The timer is cancelled first, so no later tick or finish touches the view fields after
    // unbind has nulled them.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    if (disposable != null && !disposable.isDisposed()) {
      disposable.dispose();
    }
    disposable = null;
    // requestDisposable is final and never recreated, so any request started after this point is
    // disposed as soon as it is added.
    requestDisposable.dispose();
    if (presenter != null) {
      presenter.destroy();
    }
    presenter = null;
    loadDialog = null;
    rp = null;
    phone_number = null;
    country_code = null;

    if (bind != null) {
      bind.unbind();
    }
    this.bind = null;
  }

  @Override
  public void initView() {
    Intent intent = getIntent();
    phone_number = intent.getStringExtra("PHONE_NUMBER");
    country_code = intent.getStringExtra("COUNTRY_CODE");
    Resources resources = getResources();
    tv_title_step.setText(resources.getString(R.string.forget_psw));
    layout_sign_line.setVisibility(View.GONE);
    tv_title_sign.setText(resources.getString(R.string.enter_digit) + "\n" + phone_number);
    txt_pin_entry.setOnPinEnteredListener(new PinEntryEditText.OnPinEnteredListener() {
      @Override
      public void onPinEntered(CharSequence str) {
        // Only an entry of at least six characters is sent; shorter input does nothing. The
        // loading shown here is hidden in both callbacks.
        if (str.length() >= 6) {
          showLoading();
          manager.getApiService(AndroidOpenClient.class)
              .createOpenUserOtp(
                  UserOtpVerifyModel.newUserOtpVerifyBuilder()
                      .countryCode(country_code)
                      .mobile(phone_number)
                      .otp(str.toString())
                      .build())
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SingleObserver<Response<Void>>() {
                @Override
                public void onSubscribe(Disposable d) {
                  requestDisposable.add(d);
                }

                @Override
                public void onSuccess(Response<Void> response) {
                  hideLoading();
                  if (response.isSuccessful()) {
                    // The entered code goes to step three as its OTP and is sent there with the
                    // new password.
                    navigator.toResetPwdStepThreeActivity(ResetPwdTwoActivity.this, str.toString(),
                        phone_number, country_code);
                  }else{
                    ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
                    try {
                      // Error replies are read and shown the same way as in toSend.
                      ErrorContentModel errorContentModel = objectMapper.readValue(response.errorBody().bytes(),ErrorContentModel.class);
                      showMsg(errorContentModel.getMessage());
                    } catch (IOException e) {
                      showMsg(e.getMessage());
                    }
                  }
                }

                @Override
                public void onError(Throwable e) {
                  hideLoading();
                  showMsg(e.getMessage());
                }
              });
        }
      }
    });
    // The lock starts on entry, so tv_send_code stays disabled for the first 120 s.
    countDown(120000);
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
    return getApplicationComponent().context();
  }

  @Override
  public Activity activity() {
    return this;
  }
}
