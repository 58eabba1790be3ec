/*
 * Drives a Facebook sign-in step that asks the server to send an OTP to a phone number tied to a
 * Facebook token, fetches the account data behind a Facebook access token, and checks an OTP the
 * user typed, reporting each result to an FbStepOneView. setLoadView and then resume must run
 * before sendFacebookOtp or loadFromToken, since resume builds the openClient they call; verifyOtp
 * builds its own client on each call. Every request runs on the io scheduler, delivers on the main
 * thread and hands its Disposable to addDisposable, and destroy calls dispose before clearing the
 * view and client.
 */
package com.obrolin.charger.presenter.fb;

import com.facebook.AccessToken;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.obrolin.charger.R;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.presenter.Presenter;
import com.obrolin.charger.view.FbStepOneView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpModel;
import com.velravik.rest.common.models.v1.facebook.FacebookOtpVerifyModel;
import com.velravik.rest.common.models.v1.facebook.FacebookTokenInfoModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class FbStepOnePresenter extends Presenter {

    /**
     * Receives every callback; null until setLoadView and again after destroy, and sendFacebookOtp
     * and loadFromToken return at once while it is null.
     */
    private FbStepOneView loadView;

    /**
     * Package-private so FbStepOnePresenter_MembersInjector can assign it after construction; the
     * constructor itself leaves it null.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;

    /**
     * Created in resume and cleared in destroy; sendFacebookOtp and loadFromToken call it without
     * their own null check, so resume must have run with a manager injected.
     */
    private AndroidOpenClient openClient;

    @Inject
    public FbStepOnePresenter() {

    }

    public void setLoadView(FbStepOneView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        // Without a view nothing is set up, so openClient stays unset.
        if (loadView == null) {
            return;
        }
        if (restRetrofitManager != null) {
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
        loadView.initView();
    }

    @Override
    public void destroy() {
        this.dispose();
        this.loadView = null;
        this.openClient = null;
    }

    /**
     * Checks run in order: a missing view or manager returns silently, no connection shows the
     * net_error string, and only then is the loading state shown and the request sent.
     */
    public void sendFacebookOtp(String countryCode, String mobile, String token) {
        if (loadView == null || restRetrofitManager == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();
        // The constructor takes the token first, then country code and mobile, which differs from
        // this method's parameter order.
        FacebookOtpModel facebookOtpModel = new FacebookOtpModel(token, countryCode, mobile);
        openClient.updateOpenFacebookOtp(facebookOtpModel)
                .subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SingleObserver<Response<Void>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the subscription to the presenter's disposables, which destroy
                        // releases through dispose.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Response<Void> value) {
                        loadView.hideLoading();
                        // Retrofit delivers HTTP error statuses here too, wrapped in a Response;
                        // only a 2xx status reaches onSendOtpSuccess.
                        if (value.isSuccessful()) {
                            loadView.onSendOtpSuccess();
                        } else {
                            // Show the server's error message from the response body
                            ObjectMapper mapper = RestRetrofitManager.objectMapper();
                            try {
                                // The raw error body is read once and mapped into
                                // ErrorContentModel; if reading or parsing throws IOException,
                                // that exception's message is shown instead.
                                ErrorContentModel errorContentModel = mapper.readValue(value.errorBody().bytes(), ErrorContentModel.class);
                                loadView.showMsg(errorContentModel.getMessage());
                            } catch (IOException e) {
                                loadView.showMsg(e.getMessage());
                            }
                        }

                    }

                    // Reached for failures that produce no HTTP response, such as a lost
                    // connection; getErrorModelV1 turns the throwable into an ErrorContentModel,
                    // which the view shows through showErrorMessage rather than showMsg.
                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showErrorMessage(errorContentModel.getMessage());
                    }
                });
    }


    /**
     * Looks up the data behind a Facebook access token and passes the resulting
     * FacebookTokenInfoModel to the view; accessToken must be non-null because its token string is
     * read without a check.
     */
    public void loadFromToken(final AccessToken accessToken) {
        if (loadView == null || restRetrofitManager == null) {
            return;
        }

        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();

        openClient.getOpenFacebookTokenInfo(accessToken.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SingleObserver<FacebookTokenInfoModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(FacebookTokenInfoModel value) {
                        loadView.hideLoading();
                        loadView.onFacebookTokenInfoModel(value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures hide the loading indicator and show the error message.
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showErrorMessage(errorContentModel.getMessage());
                    }
                });
    }

    /**
     * Builds its own client on each call, so it does not depend on resume(). Only
     * restRetrofitManager must be injected. A failed request calls onVerifyError.
     */
    public void verifyOtp(String countryCode, String mobile, String otp) {
        // This local client shadows the openClient field, so the field's state after resume or
        // destroy has no effect here.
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
                        // A 2xx status means the code was accepted; any other status is handled
                        // the same way as a transport failure.
                        if (value.isSuccessful()) {
                            loadView.onVeritySuccess();
                        } else {
                            loadView.onVerifyError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.onVerifyError();
                    }
                });
    }


}
