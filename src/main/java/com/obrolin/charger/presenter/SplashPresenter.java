/*
 * Chooses where the splash screen goes next: resume either schedules a delayed jump or refreshes
 * the stored user from the server, and every path ends by opening the intro or main screen, chosen
 * by isIntro, and closing the view. Handler message 0 is the delayed route, sent with a 2000 ms
 * delay. resume first removes any pending message and disposes the previous summary request, so a
 * repeat resume leaves only one path to navigate. A summary error that isLogout accepts deletes
 * the cached user and card.
 */
package com.obrolin.charger.presenter;

import android.os.Handler;
import android.os.Message;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class SplashPresenter extends Presenter {
	@Inject
	RestRetrofitManager manager;
	@Inject
	Navigator navigator;
	private LoadView loadView;
	private AndroidUserClient apiService;
	/**
	 * A Boolean object that is null until setIntro runs; the navigation branches unbox it, so
	 * setIntro must be called first.
	 */
	private Boolean isIntro;
	private DisposableSubscriber<UserSummaryModel> summarySubscriber;
	/**
	 * Message 0 triggers the fallback navigation; it does nothing once navigator is null.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (navigator != null) {
				if (isIntro) {
					navigator.toIntroActivity(loadView.activity());
				} else {
					navigator.toMainActivity(loadView.activity());
				}
				loadView.exit();
			}
		}
	};


	@Inject
	public SplashPresenter() {

	}

	public void setIntro(boolean isIntro) {
		this.isIntro = isIntro;
	}

	public void setLoadView(LoadView loadView) {
		this.loadView = loadView;
	}


	@Override
	public void resume() {
		if (loadView == null) {
			return;
		}
		handler.removeMessages(0);
		if (summarySubscriber != null) {
			summarySubscriber.dispose();
		}
		if (!isThereInternetConnection(loadView.context())) {
			// With no network, no request is made and navigation follows after 2000 ms, using
			// whatever is stored.
			handler.sendEmptyMessageDelayed(0, 2000);
			return;
		}
		loadView.initView();
		if (manager != null) {
			apiService = manager.getApiService(AndroidUserClient.class);
		}
		getUserStatus();
	}

	@Override
	public void destroy() {
		dispose();
		apiService = null;
		manager = null;
		navigator = null;
		loadView = null;
		handler = null;
	}

	private void getUserStatus() {
		// No client, or no stored user because nobody is signed in, leads to the same delayed
		// navigation.
		if (apiService == null) {
			handler.sendEmptyMessageDelayed(0, 2000);
			return;
		}
		final UserModel.DataBean user = getUser();
		if (user == null) {
			handler.sendEmptyMessageDelayed(0, 2000);
			return;
		}
		summarySubscriber = apiService.getUserSummary()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(new DisposableSubscriber<UserSummaryModel>() {
					@Override
					public void onNext(UserSummaryModel userSummaryModel) {
						// Copies the server summary into the stored user; deposit, charger id and
						// invite earnings are narrowed with intValue.
						user.setDeposit(userSummaryModel.getDeposit().intValue());
						user.setCredits(userSummaryModel.getCredits().doubleValue());
						user.setViewCredits(userSummaryModel.getViewCredits());
						if (userSummaryModel.getChargerId() != null) {
							user.setCharger_id(userSummaryModel.getChargerId().intValue());
						} else {
							// A missing charger id is stored as 0.
							user.setCharger_id(0);
						}
						user.setDeposit_times(userSummaryModel.getDepositTimes());
						user.setDeposit_free(userSummaryModel.getDepositFree());
						user.setInvite_earnings(userSummaryModel.getInviteEarnings().intValue());
						user.setInvite_times(userSummaryModel.getInviteTimes());
						// Saved under the "user" key, the same key SignPresenter writes at
						// sign-up.
						Hawk.put("user", user);
						if (navigator != null) {
							if (isIntro) {
								navigator.toIntroActivity(loadView.activity());
							} else {
								navigator.toMainActivity(loadView.activity());
							}
							loadView.exit();
						}
					}

					@Override
					public void onError(Throwable e) {
						ErrorContentModel modelV1 = getErrorModelV1(e);
						// Only an error that isLogout accepts clears the cache; the user still
						// navigates on any error.
						if (isLogout(modelV1)) {
							Hawk.delete("user");
							Hawk.delete("card");
						}
						if (navigator != null) {
							if (isIntro) {
								navigator.toIntroActivity(loadView.activity());
							} else {
								navigator.toMainActivity(loadView.activity());
							}
							loadView.exit();
						}
					}

					@Override
					public void onComplete() {

					}
				});
		// Also registered for dispose, while the field lets the next resume cancel it.
		addDisposable(summarySubscriber);
	}
}
