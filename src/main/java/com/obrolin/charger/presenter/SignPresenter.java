/*
 * Runs the sign-up screen: sendSms asks the server for a one-time code, verifyOtp checks the code
 * and tells the step-two view, and sign creates the account, stores the user, fetches the
 * customer's card record, posts a login event and closes the view. resume must run first, because
 * it builds apiService and openClient from the injected managers; until then sendSms and sign
 * return without doing anything. All callbacks report loading state and messages through the
 * shared loadView. Each subscription is handed to addDisposable, and destroy calls dispose().
 */
package com.obrolin.charger.presenter;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.StepTwoView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.register.RegisterResponseModel;
import com.velravik.rest.common.models.v1.user.UserOtpModel;
import com.velravik.rest.common.models.v1.user.UserOtpVerifyModel;
import com.velravik.rest.common.models.v1.user.UserSignupModel;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import retrofit2.Response;

@PerActivity
public class SignPresenter extends Presenter {
	@Inject
	RetrofitManager manager;
	@Inject
	RestRetrofitManager restRetrofitManager;
	@Inject
	Navigator navigator;
	/**
	 * Client for the code and sign-up endpoints, built in resume from restRetrofitManager; it
	 * stays null if that manager was not injected.
	 */
	AndroidOpenClient openClient;
	/**
	 * Set by the screen; destroy sets it to null, after which sendSms, sign and postToken return
	 * at their first check.
	 */
	private LoadView loadView;
	/**
	 * Client for the customer and token endpoints, built in resume from manager.
	 */
	private RestApi apiService;

	@Inject
	public SignPresenter() {

	}

	/**
	 * Used only by verifyOtp on success, so it must be set before a code is verified.
	 */
	private StepTwoView stepTwoView;

	public void setLoadView(LoadView loadView) {
		this.loadView = loadView;
	}

	public void setStepTwoView(StepTwoView stepTwoView) {
		this.stepTwoView = stepTwoView;
	}


	@Override
	public void resume() {
		// With no view, neither client is built, so the later requests do nothing.
		if (loadView == null) {
			return;
		}
		loadView.initView();
		if (manager != null) {
			apiService = manager.getApiService(RestApi.class);
		}
		if (restRetrofitManager != null) {
			openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
		}
	}

	@Override
	public void destroy() {
		dispose();
		loadView = null;
		manager = null;
		apiService = null;
	}

	/**
	 * Requests a code for the number and shows "send succ" or the server's error text; a missing
	 * client or view makes it return silently.
	 */
	public void sendSms(String countryCode, String mobile) {
		if (loadView == null || openClient == null)
			return;
		// With no network, the net_error text is shown and no request is sent.
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}
		this.loadView.showLoading();
		UserOtpModel userOtpModel = UserOtpModel.newUserOtpBuilder()
				.countryCode(countryCode)
				.mobile(mobile)
				.build();
		// The call is typed as a raw Response, so an HTTP error status arrives in onSuccess;
		// onError gets only failures that produce no response.
		openClient.updateOpenUserOtp(userOtpModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new SingleObserver<Response<Void>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onSuccess(Response<Void> response) {
						loadView.hideLoading();
						if (response.isSuccessful()) {
							loadView.showMsg("send succ");
						} else {
							// The error body is read as JSON into ErrorContentModel; if it cannot
							// be read or parsed, the IOException message is shown instead.
							ObjectMapper mapper = RestRetrofitManager.objectMapper();
							try {
								ErrorContentModel errorContentModel = mapper.readValue(response.errorBody().bytes(), ErrorContentModel.class);
								loadView.showMsg(errorContentModel.getMessage());
							} catch (IOException e) {
								loadView.showMsg(e.getMessage());
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						loadView.hideLoading();
						ErrorContentModel errorContentModel = getErrorModelV1(e);
						loadView.showErrorMessage(errorContentModel.getMessage());
					}
				});
	}

	/**
	 * Checks apiService and loadView, then chains register, store and card lookup; success ends in
	 * onNext, and any failure ends in onError.
	 */
	public void sign(UserSignupModel userSignupModel) {
		if (apiService == null || loadView == null)
			return;
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}
		this.loadView.showLoading();
		// Every error in the chain, including one thrown inside the flatMap body, reaches
		// onErrorResumeNext.
		addDisposable(openClient.createOpenUser(userSignupModel)
				.subscribeOn(Schedulers.io()) //在IO线程进行网络请求
				.flatMap(new Function<RegisterResponseModel, Publisher<CardModel>>() {
					@Override
					public Publisher<CardModel> apply(@NonNull RegisterResponseModel registerResultModel) throws Exception {
						ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
						// Writing the response to JSON and reading it back copies its fields onto
						// UserModel.DataBean by property name; a mapping failure throws into the
						// error path.
						String json = objectMapper.writeValueAsString(registerResultModel);
						UserModel.DataBean userModel = objectMapper.readValue(json, UserModel.DataBean.class);
						Hawk.put("user", userModel);
						String session = registerResultModel.getSession();
						// The push token is read from the "token" key; it is registered only when
						// both it and the session are non-empty, and its result does not affect
						// sign-up.
						String token = Hawk.get("token");
						if (!TextUtils.isEmpty(session) && !TextUtils.isEmpty(token)) {
							postToken(token, session);
						}
						//send message
						double credits = registerResultModel.getCredits();
						// Only a positive balance notifies: 0.0 credits shows nothing, while 5.0
						// shows a notification with "5.0".
						if (credits > 0) {
							sendNotification(registerResultModel.getCurrency(), credits);
						}
						// The session from the register response selects the customer; the
						// CardModel this returns becomes the chain's output.
						return apiService.retriveCustomer(session)
								.subscribeOn(Schedulers.io()) //在IO线程进行网络请求
								.observeOn(AndroidSchedulers.mainThread());
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
					@Override
					public Publisher<? extends CardModel> apply(@NonNull Throwable throwable) throws Exception {
						loadView.hideLoading();
						loadView.showMsg(getErrorModelV1(throwable));
						return Flowable.error(new Throwable("get card fail"));
					}
				})
				.subscribeWith(new DisposableSubscriber<CardModel>() {
					@Override
					public void onNext(CardModel cardModel) {
						if (cardModel != null) {
							CardModel.ResultBean resultBean = cardModel.getResult();
							if (resultBean != null) {
								// A card is cached only if it has a default source; otherwise any
								// cached card is deleted. A null result leaves the cache as it is.
								if (!TextUtils.isEmpty(resultBean.getDefault_source()))
									Hawk.put("card", resultBean);
								else
									Hawk.delete("card");
							}
						}
						// Status 1 is broadcast on RxBus before the view closes.
						LoginEvent loginEvent = new LoginEvent();
						loginEvent.setStatus(1);
						RxBus.getDefault().post(loginEvent);
						loadView.hideLoading();
						loadView.exit();
					}

					@Override
					public void onError(Throwable throwable) {
						// A marker error was already shown upstream; only other errors get the
						// generic sign_fail text.
						if ("get card fail".equals(throwable.getMessage()))
							return;
						loadView.hideLoading();
						loadView.showMsg(loadView.activity().getString(R.string.sign_fail));
					}

					@Override
					public void onComplete() {

					}
				})
		);
	}

	/**
	 * Registers the push token for the session; the response and errors are ignored, so a failure
	 * here is silent.
	 */
	private void postToken(String token, String session) {
		if (apiService == null || loadView == null) {
			return;
		}
		if (!isThereInternetConnection(loadView.context())) {
			loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
			return;
		}
		// getLanguage gives the bare language code, e.g. "en" for an English locale, whatever the
		// country.
		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		addDisposable(apiService.postToken(token, session, 2, language)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSubscriber<BaseModel>() {
					@Override
					public void onNext(BaseModel baseModel) {

					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				}));
	}

	/**
	 * Builds its own client on each call rather than using openClient, so it does not depend on
	 * resume; no loading indicator is shown.
	 */
	public void verifyOtp(String countryCode, String mobile, String otp) {
		UserOtpVerifyModel userOtpVerifyModel = UserOtpVerifyModel.newUserOtpVerifyBuilder()
				.countryCode(countryCode)
				.mobile(mobile)
				.otp(otp)
				.build();
		restRetrofitManager.getApiService(AndroidOpenClient.class)
				.createOpenUserOtp(userOtpVerifyModel)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new SingleObserver<Response<Void>>() {
					@Override
					public void onSubscribe(Disposable d) {
						addDisposable(d);
					}

					@Override
					public void onSuccess(Response<Void> response) {
						if (response.isSuccessful()) {
							stepTwoView.onVeritySuccess();
						} else {
							ObjectMapper mapper = RestRetrofitManager.objectMapper();
							try {
								ErrorContentModel errorContentModel = mapper.readValue(response.errorBody().bytes(), ErrorContentModel.class);
								loadView.showMsg(errorContentModel.getMessage());
							} catch (IOException e) {
								loadView.showMsg(e.getMessage());
							}
						}
					}

					@Override
					public void onError(Throwable e) {
						// Shows the throwable's raw message, unlike sendSms, which goes through
						// getErrorModelV1.
						loadView.showMsg(e.getMessage());
					}
				});
	}

	/**
	 * Called from inside sign's flatMap. It posts a notification announcing the credited amount.
	 */
	private void sendNotification(String currencyCode, final double credits) {
		if (loadView == null) {
			return;
		}
		Activity context = loadView.activity();
		Resources resources = context.getResources();

		final String PENDING_CHANNEL_ID = "velravik_channel";
		Intent pendingIntent = new Intent(); // PendingIntent.getActivity fails on a null Intent
		// The fixed id 0 is both the request code and the notification id, so a later call
		// replaces the earlier notification.
		final int notifyId = 0;

		// FLAG_ONE_SHOT lets this PendingIntent be sent only once.
		PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId,
				pendingIntent, PendingIntent.FLAG_ONE_SHOT);
		Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

		// The currency code goes through Util.getCurrency for display. String.valueOf on a double
		// keeps a decimal, e.g. 12.5 gives "12.5" and 5 gives "5.0".
		String countryCurrencyAlias = Util.getCurrency(currencyCode);
		String amount = String.valueOf(credits);

		Const.createNotificationService(loadView.context());
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, PENDING_CHANNEL_ID)
				.setSmallIcon(getNotificationIcon())
				.setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
				.setColor(Color.parseColor("#63b962"))
				.setContentTitle(resources.getString(R.string.congratulation))
				.setContentText(resources.getString(R.string.congratulation_content, countryCurrencyAlias, amount))
				.setAutoCancel(true)
				.setSound(defaultSoundUri)
				.setContentIntent(contentIntent);

		// Private visibility hides the text on a secure lock screen; the call is made only on
		// Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
		}

		NotificationManager notificationManager =
				(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.notify(notifyId /* ID of notification */,
				builder.build());
	}

	private int getNotificationIcon() {
		// Lollipop and later get R.drawable.icon; older versions get R.drawable.notification.
		boolean useWhileIcon = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
		return useWhileIcon ? R.drawable.icon : R.drawable.notification;
	}
}
