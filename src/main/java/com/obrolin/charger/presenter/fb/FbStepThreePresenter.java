/*
 * Finishes a Facebook signup: fbSign sends a FacebookSignupModel, carrying the email stored in
 * Hawk under fb_email, to createOpenFacebook and saves the returned user in Hawk. It may also
 * register a push token for the new session and post a notification about signup credits, then
 * loads the customer's card record, caches or removes it, broadcasts a LoginEvent and closes the
 * view. resume must run first, because it builds openClient from RestRetrofitManager and
 * apiService from RetrofitManager, and the signup chain calls both. Each subscription goes through
 * addDisposable, and destroy calls dispose. A failure at any stage is shown once by the
 * onErrorResumeNext handler, which swaps in a marker error that the final subscriber recognises
 * and ignores.
 */
package com.obrolin.charger.presenter.fb;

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
import com.obrolin.charger.presenter.Presenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.facebook.FacebookSignupModel;
import com.velravik.rest.common.models.v1.login.LoginResponseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class FbStepThreePresenter extends Presenter {
    /**
     * Null until setLoadView and after destroy; fbSign, postToken and sendNotification return
     * early while it is null.
     */
    private LoadView loadView;
    /**
     * Source of apiService, the RestApi client used for postToken and retriveCustomer.
     */
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    @Inject
    Navigator navigator;
    private AndroidOpenClient openClient;
    /**
     * Created in resume when manager is injected; postToken does nothing while this is null.
     */
    private RestApi apiService;


    @Inject
    public FbStepThreePresenter() {

    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }


    @Override
    public void resume() {
        if (loadView == null) {
            return;
        }
        loadView.initView();
        if (restRetrofitManager != null) {
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }
    }

    @Override
    public void destroy() {
        this.dispose();
        this.loadView = null;
        this.openClient = null;
    }

    /**
     * Registers a push token against the new session and ignores the outcome: all three callbacks
     * are empty, so neither success nor failure reaches the view. It is called from within
     * fbSign's flatMap, which sits before that chain switches to the main thread.
     */
    private void postToken(String token, String session) {
        if (apiService == null || loadView == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // Language code of the device's default locale, for example en; it is sent along with the
        // token, the session and a fixed 2.
        String language = Locale.getDefault().getLanguage();
        addDisposable(apiService.postToken(token, session, 2, language)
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
     * Returns when the view or restRetrofitManager is missing, and after showing net_error when
     * offline. openClient and apiService must already exist from resume, as the chain calls them
     * directly.
     */
    public void fbSign(FacebookSignupModel model) {
        if (restRetrofitManager == null || loadView == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();
        // Any email already set on the model is replaced with the one stored under fb_email.
        String email = Hawk.get("fb_email");
        model.setEmail(email);
        addDisposable(openClient.createOpenFacebook(model)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<LoginResponseModel, Publisher<CardModel>>() {
                    @Override
                    public Publisher<CardModel> apply(@NonNull LoginResponseModel loginResponseModel) throws Exception {
                        ObjectMapper impl = RestRetrofitManager.objectMapper();
                        // Round-trips the response through JSON, so properties with matching names
                        // land in a UserModel.DataBean, which is cached under user. This happens
                        // before the card request, so the user stays cached even if that request
                        // fails.
                        Hawk.put("user", impl.readValue(impl.writeValueAsString(loginResponseModel), UserModel.DataBean.class));
                        String session = loginResponseModel.getSession();
                        String token = Hawk.get("token");
                        // A push token is posted only when both the session and a value saved
                        // under token are non-empty; if either is missing the call is skipped.
                        if (!TextUtils.isEmpty(session) && !TextUtils.isEmpty(token)) {
                            postToken(token, session);
                        }
                        double credits = loginResponseModel.getCredits();
                        // Notifies only for a positive balance: credits of 5.0 give a
                        // notification, credits of 0.0 give none.
                        if (credits > 0.0d) {
                            sendNotification(loginResponseModel.getCurrency(), credits);
                        }
                        // The customer request replaces the signup result as the stream's item, so
                        // the subscriber below receives a CardModel, not the login response.
                        return apiService.retriveCustomer(session).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
                    @Override
                    public Publisher<? extends CardModel> apply(@NonNull Throwable throwable) throws Exception {
                        // Failures from the signup call, the flatMap body or the customer request
                        // all arrive here and are shown using getErrorModelV1's result.
                        loadView.hideLoading();
                        loadView.showMsg(getErrorModelV1(throwable));
                        // Marker error: the message was already shown, onError skips it
                        return Flowable.error(new Throwable("get card fail"));
                    }
                })
                .subscribeWith(new DisposableSubscriber<CardModel>() {
                    @Override
                    public void onNext(CardModel cardModel) {
                        // The card is cached only when its default_source is non-empty and removed
                        // otherwise; a null CardModel or null result leaves any earlier cached
                        // card unchanged.
                        if (cardModel != null) {
                            CardModel.ResultBean card = cardModel.getResult();
                            if (card != null) {
                                String default_source = card.getDefault_source();
                                if (!TextUtils.isEmpty(default_source)) {
                                    Hawk.put("card", card);
                                } else {
                                    Hawk.delete("card");
                                }
                            }
                        }
                        // Whatever the card outcome, a LoginEvent with status 1 is posted on RxBus
                        // before the loading state ends and the view exits.
                        LoginEvent event = new LoginEvent();
                        event.setStatus(1);
                        RxBus.getDefault().post(event);
                        loadView.hideLoading();
                        loadView.exit();

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The marker from onErrorResumeNext means a message was already shown; any
                        // other throwable shows the generic sign_fail string.
                        if ("get card fail".equals(t.getMessage())) {
                            return;
                        }
                        loadView.hideLoading();
                        loadView.showMsg(loadView.activity().getString(R.string.sign_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Posts a local notification announcing the credits. It returns early without a view because
     * it needs the activity for resources, the PendingIntent and the NotificationManager.
     */
    private void sendNotification(String currency, double credits) {
        if (loadView == null) {
            return;
        }
        Activity context = loadView.activity();
        Resources resources = context.getResources();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_ONE_SHOT);
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        String cc = Util.getCurrency(currency);
        // String.valueOf uses Java's double formatting, so 5.0 appears as 5.0 and 12.5 as 12.5 in
        // the message.
        String gift = String.valueOf(credits);
        // Runs before the builder, which targets the "velravik_channel" channel.
        Const.createNotificationService(loadView.context());
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, "velravik_channel")
                        .setSmallIcon(Const.getNotificationIcon())
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.icon))
                        .setColor(Color.parseColor("#63b962"))
                        .setContentTitle(resources.getString(R.string.congratulation))
                        .setContentText(resources.getString(R.string.congratulation_content, cc, gift))
                        .setAutoCancel(true)
                        .setSound(ringtoneUri)
                        .setContentIntent(pendingIntent);
        // VISIBILITY_PRIVATE hides the content on a secure lock screen; the call is limited to API
        // 21 and later.
        if (Build.VERSION.SDK_INT >= 21) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PRIVATE);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Always uses id 0, so a later credit notification replaces an earlier one that is still
        // showing.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
