/*
 * Completes a password reset. It sends the OTP, phone number and new password, caches the returned
 * login as the user, and registers a push token when a session and token both exist. It then
 * fetches the customer's card and caches or clears the default card before posting a login event
 * and closing the view. setLoadView must be called before resume(), because resume() creates both
 * API clients. Failures are turned into messages by matching the exception text.
 */
package com.obrolin.charger.presenter.resetpwd;

import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.presenter.Presenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.login.LoginResponseModel;
import com.velravik.rest.common.models.v1.user.UserPasswordUpdateModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

/**
 * Present the {@link com.obrolin.charger.view.LoadView}
 */
@PerActivity
public class ResetStepThreePresenter extends Presenter {

	/**
	 * Supplies the AndroidOpenClient used for the password update.
	 */
	@Inject RestRetrofitManager restRetrofitManager;
	/**
	 * Supplies the RestApi used for the token and card calls.
	 */
	@Inject RetrofitManager manager;
	private LoadView loadView;
	private RestApi apiService;
	private AndroidOpenClient androidOpenClient;


	@Inject
	public ResetStepThreePresenter() {}

	public void setLoadView(LoadView loadView) {
		this.loadView = loadView;
	}
	
	@Override
	public void resume() {
		if (loadView == null) {
			return;
		}
		loadView.initView();
		// Both clients are created under this one check. updatePsw tests only apiService, so it
		// expects androidOpenClient to be set whenever apiService is.
		if (manager != null) {
			androidOpenClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
			apiService = manager.getApiService(RestApi.class);
		}
	}
	
	@Override
	public void destroy() {
		dispose();
		loadView = null;
	}

	/**
	 * Fire-and-forget: every callback is empty, so the result and any error are ignored. The
	 * language sent is the default locale's language code, for example "en".
	 */
	private void postToken(String token, String session) {
		if (apiService == null || loadView == null)
			return;
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}
		String lang = Locale.getDefault()
				.getLanguage();

		addDisposable(apiService.postToken(token, session, 2, lang)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSubscriber<BaseModel>() {
					@Override
					public void onNext(BaseModel baseModel) {

					}

					@Override
					public void onError(Throwable t) {

					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * Update the psw, log the user in and cache the default card
	 */
	public void updatePsw(String otp, String countryCode, String mobile, String psw) {
		// Without a prior resume(), or after destroy(), this returns without giving the user any
		// feedback.
		if (apiService == null || loadView == null)
			return;
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}

		loadView.showLoading();
		UserPasswordUpdateModel model = UserPasswordUpdateModel.newUserPasswordUpdateBuilder()
				.otp(otp)
				.countryCode(countryCode)
				.mobile(mobile)
				.password(psw)
				.build();
		addDisposable(
				androidOpenClient.createOpenUserPassword(model)
						.subscribeOn(Schedulers.io())
						.flatMap(new Function<LoginResponseModel, Publisher<CardModel>>() {
					@Override
					public Publisher<CardModel> apply(@NonNull final LoginResponseModel user)
							throws Exception {

						// Round-trips the login response through JSON to convert it into
						// UserModel.DataBean by property name, then stores it under "user". A
						// mapping failure throws inside flatMap and reaches onError.
						ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
						String userJson = objectMapper.writeValueAsString(user);

						Hawk.put("user", objectMapper.readValue(userJson, UserModel.DataBean.class));

						String session = user.getSession();
						String token = Hawk.get("token");
						// The token is posted as its own request only when both values are
						// non-empty; the card fetch does not wait for it.
						if (!TextUtils.isEmpty(session) && !TextUtils.isEmpty(token)) {
							postToken(token, session);
						}

						//after get the session, get the card
						return apiService.retriveCustomer(session)
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread());
					}
				})
						.observeOn(AndroidSchedulers.mainThread())
										 .onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
											 @Override
											 public Publisher<? extends CardModel> apply(@NonNull final Throwable throwable)
													 throws Exception {

												 loadView.hideLoading();

												 return Flowable.error(throwable);
											 }
										 })
						.subscribeWith(new DisposableSubscriber<CardModel>() {
							@Override
							public void onNext(CardModel cardModel) {
								// The login event is posted for every card item, before the card
								// result is examined.
								LoginEvent event = new LoginEvent();
								event.setStatus(1);

								RxBus.getDefault()
										.post(event);

								if (cardModel != null) {
									CardModel.ResultBean result = cardModel.getResult();
									if (result != null) {
										// An empty default source deletes any cached card, so an
										// earlier card does not stay around. A null cardModel or
										// result leaves the cache unchanged.
										if (!TextUtils.isEmpty(result.getDefault_source())) {
											Hawk.put("card", result);
										}
										else {
											Hawk.delete("card");
										}
									}
								}
								loadView.hideLoading();
								loadView.exit();
							}

							@Override
							public void onError(Throwable t) {
								t.printStackTrace();
								// For "get card fail" handling stops here; the indicator was
								// already hidden by onErrorResumeNext, and no message is shown.
								if ("get card fail".equals(t.getMessage()))
									return;
								loadView.hideLoading();

								// Only exact text matches get the localized strings; any other
								// error is decoded by getErrorModelV1 from the base Presenter.
								if ("No Such User".equals(t.getMessage())) {
									loadView.showMsg(loadView.activity()
															 .getString(R.string.wrong_user));
								}

								else if ("Wrong password".equals(t.getMessage())) {
									loadView.showMsg(loadView.activity()
															 .getString(R.string.wrong_psw));
								}
								else {
									ErrorContentModel errorModel = getErrorModelV1(t);
									loadView.showErrorMessage(errorModel.getMessage());
								}
							}

							@Override
							public void onComplete() {

							}
						}));
	}
}
