/*
 * Drives the second step of a phone-number form. It requests an OTP for a country code and mobile
 * number, then checks the code the user enters, and reports both outcomes through a StepTwoView.
 * Call setLoadView before resume(), since resume() initialises the view and creates the openClient
 * that sendUserOtp needs. destroy() disposes pending requests through the base Presenter and
 * clears the view and clients. Both network calls run on the io scheduler and deliver their
 * results on the Android main thread.
 */
package com.obrolin.charger.presenter.form;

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
import com.velravik.rest.common.models.v1.user.UserOtpModel;
import com.velravik.rest.common.models.v1.user.UserOtpVerifyModel;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

import retrofit2.Response;

@PerActivity
public class FormStepTwoPresenter extends Presenter {

	/**
	 * Set by FormStepTwoPresenter_MembersInjector after construction; it stays null until
	 * injection has run.
	 */
	@Inject RestRetrofitManager restRetrofitManager;
	private StepTwoView loadView;
	private RestApi apiService;
	private AndroidOpenClient openClient;
	private AccessToken accessToken;

	@Inject
	public FormStepTwoPresenter() {}

	public void setLoadView(StepTwoView loadView) {
		this.loadView = loadView;
	}
	
	@Override
	public void resume() {
		// With no view attached, openClient is not created either, so later sendUserOtp calls
		// return without doing anything.
		if (loadView == null)
			return;
		loadView.initView();
		if(restRetrofitManager != null) {
			openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
		}
	}
	
	@Override
	public void destroy() {
		dispose();
		loadView = null;
		apiService = null;
		openClient = null;
	}

	public void setAccessToken(AccessToken accessToken) {
		this.accessToken = accessToken;
	}

	public void sendUserOtp(String countryCode, String mobile) {
		// Returns silently before resume() has created the client and after destroy() has cleared
		// it.
		if (loadView == null || openClient == null) {
			return;
		}
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}
		loadView.showLoading();
		UserOtpModel otpModel = new UserOtpModel(countryCode, mobile);
		openClient.updateOpenUserOtp(otpModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new SingleObserver<Response<Void>>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						// Tracking the disposable lets destroy() cancel a request that is still in
						// flight.
						addDisposable(disposable);
					}

					@Override
					public void onSuccess(Response<Void> response) {
						loadView.hideLoading();
						// A successful reply has no body (Void), so only failures need handling.
						// The error body is parsed as ErrorContentModel JSON and its message
						// shown; if parsing fails, the IOException's message is shown instead.
						if (!response.isSuccessful()) {
							ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
							try {
								ErrorContentModel errorModel = objectMapper.readValue(
										response.errorBody().bytes(),
										ErrorContentModel.class);
								loadView.showMsg(errorModel.getMessage());
							}
							catch (IOException e) {
								loadView.showMsg(e.getMessage());
							}
						}
					}

					@Override
					public void onError(Throwable throwable) {
						// Non-2xx HTTP replies arrive in onSuccess wrapped in a Response. onError
						// receives only failures that produced no response, and these are always
						// shown as the generic network error.
						loadView.hideLoading();
						loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
					}
				});
	}

	public void verifyOtp(String countryCode, String mobile, String otp) {

		// Creates a fresh client on each call instead of using openClient and skips the view and
		// connectivity checks. restRetrofitManager must be injected, and the callbacks use
		// loadView directly, so the view must still be attached when the reply arrives.
		restRetrofitManager.getApiService(AndroidOpenClient.class)
				.createOpenUserOtp(UserOtpVerifyModel.newUserOtpVerifyBuilder()
						.countryCode(countryCode)
						.mobile(mobile)
						.otp(otp)
						.build())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<Response<Void>>() {
					@Override
					public void onSubscribe(Disposable disposable) {
						addDisposable(disposable);
					}

					@Override
					public void onSuccess(Response<Void> response) {
						// Any 2xx status counts as verified. Every other status, and every
						// transport failure, ends in onVerifyError.
						if (response.isSuccessful()) {
							loadView.onVeritySuccess();
						}
						else {
							loadView.onVerifyError();
						}

					}

					@Override
					public void onError(Throwable throwable) {
						loadView.onVerifyError();
					}
				});
	}
}
