/*
 * Handles the step that sends an OTP to a phone number and checks it, using a Facebook AccessToken
 * supplied through setAccessToken. resume builds openClient from the injected RestRetrofitManager,
 * and sendFacebookOtp returns silently until both it and the view exist. verifyOtp builds its own
 * client from the manager on each call. Subscriptions go through addDisposable, and destroy calls
 * dispose, then clears the view and both client fields.
 */
package com.obrolin.charger.presenter.fb;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrolin.charger.R;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.presenter.Presenter;
import com.obrolin.charger.view.StepTwoView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpVerifyModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class FbStepTwoPresenter extends Presenter {
    /**
     * Receives loading, message and verification callbacks; null before setLoadView and after
     * destroy.
     */
    private StepTwoView loadView;
    /**
     * Set by field injection after construction; verifyOtp reads it without a check, so injection
     * must already have happened.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;
    private AndroidOpenClient openClient;
    private RestApi apiService;
    /**
     * Must be set before sendFacebookOtp, which reads its token without a null check.
     */
    private AccessToken accessToken;


    @Inject
    public FbStepTwoPresenter() {

    }

    public void setLoadView(StepTwoView loadView) {
        this.loadView = loadView;
    }


    @Override
    public void resume() {
        // With no view, openClient is not created, and sendFacebookOtp keeps returning early.
        if (loadView == null) {
            return;
        }
        loadView.initView();
        if (restRetrofitManager != null) {
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
    }

    @Override
    public void destroy() {
        this.dispose();
        this.loadView = null;
        this.apiService = null;
        this.openClient = null;
    }

    public void setAccessToken(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * otpType and isResend are not used. Returns without a view or openClient. With no connection
     * it shows the network error and sends nothing.
     */
    public void sendFacebookOtp(String countryCode, String mobile, int otpType, boolean isResend) {
        if (loadView == null || openClient == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();
        // The token goes first in FacebookOtpModel, followed by the country code and mobile
        // number.
        FacebookOtpModel facebookOtpModel = new FacebookOtpModel(accessToken.getToken(), countryCode, mobile);
        openClient.updateOpenFacebookOtp(facebookOtpModel)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Response<Void> value) {
                        loadView.hideLoading();
                        // A 2xx response triggers no view callback beyond hiding the loading
                        // state; only a non-2xx status produces a message.
                        if (!value.isSuccessful()) {
                            // Show the server's error message from the response body
                            ObjectMapper mapper = RestRetrofitManager.objectMapper();
                            try {
                                // The error body is parsed into ErrorContentModel with the shared
                                // ObjectMapper; an IOException while reading or parsing shows its
                                // own message instead.
                                ErrorContentModel errorContentModel = mapper.readValue(value.errorBody().bytes(), ErrorContentModel.class);
                                loadView.showMsg(errorContentModel.getMessage());
                            } catch (IOException e) {
                                loadView.showMsg(e.getMessage());
                            }
                        }
                    }

                    // A failure without an HTTP response only clears the loading state; no message
                    // reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                    }
                });

    }

    public void verifyOtp(String countryCode, String mobile, String otp) {
        // A local client, separate from the openClient field, so this works whether or not resume
        // has run.
        AndroidOpenClient openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        openClient.createOpenFacebookOtp(FacebookOtpVerifyModel.newFacebookOtpVerifyBuilder()
                .countryCode(countryCode)
                .mobile(mobile)
                .otp(otp)
                .build()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Response<Void> value) {
                        // A 2xx status calls onVeritySuccess and any other status calls
                        // onVerifyError; a thrown error reaches neither.
                        if (value.isSuccessful()) {
                            loadView.onVeritySuccess();
                        } else {
                            loadView.onVerifyError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
