/*
 * Signs a user in with a Facebook access token and then loads the user's stored payment card.
 * resume must run after setLoadView so the two REST clients exist. fbLogin2 then posts the token,
 * caches the returned user under the "user" key, registers the stored push token with the new
 * session, may show a local notification for welcome credits, and fetches the card for that
 * session. Server errors become messages or, for one error code, a redirect to the first
 * registration step with the same access token; destroy cancels pending requests.
 */
package com.obrolin.charger.presenter;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.facebook.AccessToken;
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
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.facebook.FacebookLoginModel;
import com.velravik.rest.common.models.v1.register.RegisterResponseModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

import retrofit2.HttpException;

@PerActivity
public class UserGuidePresenter extends Presenter{
    /**
     * Receives all UI callbacks; null before setLoadView and after destroy.
     */
    private LoadView loadView;
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private RestApi apiService;
    private AndroidOpenClient openClient;

    /**
     * Field-injected; used only to open the first registration step when the login error code is
     * -100.
     */
    @Inject
    Navigator navigator;

    @Inject
    public UserGuidePresenter() {
        super();
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        // initView runs before the clients are built, and fbLogin2 returns early until openClient
        // exists, so login has to wait for resume.
        if (loadView == null) return;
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
        // Only manager and loadView are cleared; fbLogin2 and postToken stop at their loadView
        // checks afterwards.
        dispose();
        manager = null;
        loadView = null;
    }

    /**
     * Runs the login chain: the Facebook login call on an io thread, then the card lookup keyed by
     * the returned session, with results delivered on the main thread. The work inside flatMap,
     * including the Hawk writes and the notification, runs on the thread that delivers the login
     * response.
     */
    public void fbLogin2(final AccessToken accessToken){
        accessToken.getUserId();
        final String fbToken = accessToken.getToken();
        if (loadView == null || openClient == null) return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.context().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();
        FacebookLoginModel facebookLoginModel = new FacebookLoginModel();
        facebookLoginModel.setFacebookToken(fbToken);
        addDisposable(openClient.updateOpenFacebook(facebookLoginModel)
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<RegisterResponseModel, Publisher<CardModel>>() {
                    @Override
                    public Publisher<CardModel> apply(@NonNull RegisterResponseModel registerResponseModel) throws Exception {
                        if (registerResponseModel != null) {
                            // Converts the response into the cached user type by writing it as
                            // JSON and reading it back with the shared mapper, so fields are
                            // matched by their JSON names.
                            ObjectMapper mapper = RestRetrofitManager.objectMapper();
                            String json = mapper.writeValueAsString(registerResponseModel);
                            UserModel.DataBean dataBean = mapper.readValue(json, UserModel.DataBean.class);
                            Hawk.put("user", dataBean);

                            String sid = registerResponseModel.getSession();
                            String token = Hawk.get("token");
                            // The push token is registered only when both the session and a stored
                            // "token" value are non-empty.
                            if (!TextUtils.isEmpty(sid) && !TextUtils.isEmpty(token)) {
                                postToken(token, sid);
                            }
                            double credits = registerResponseModel.getCredits();
                            boolean firstfbLogin = registerResponseModel.getFirstFbLogin();
                            // The welcome notification appears only for a first Facebook login
                            // that granted positive credits.
                            if (credits > 0 && firstfbLogin) {
                                sendNotification(registerResponseModel.getCurrency(), credits);
                            }

                            // The session id from the login reply keys the card lookup.
                            return apiService.retriveCustomer(sid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        }
                        // A null reply becomes an error and takes the same handling path below.
                        return Flowable.error(new Throwable("Null Result"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
                    @Override
                    public Publisher<? extends CardModel> apply(@NonNull Throwable e) throws Exception {
                        loadView.hideLoading();
                        loadView.exit();
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
                            try {
                                ErrorContentModel errorContentModel = objectMapper.readValue(httpException.response().errorBody().bytes(), ErrorContentModel.class);
                                // Error code -100 opens the first registration step with the same
                                // access token; any other code shows the server's message.
                                if (errorContentModel.getCode() == -100) {
                                    if (navigator != null) {
                                        navigator.toStepOneActivity(loadView.activity(), accessToken);
                                    }
                                } else {
                                    loadView.showMsg(errorContentModel.getMessage());
                                }

                            } catch (IOException eException) {
                                // A body that cannot be parsed shows the parser's message instead.
                                loadView.showMsg(eException.getMessage());
                            }
                        }

                        // The marker lets onError below tell an already handled failure from any
                        // other one.
                        return Flowable.error(new Throwable("get card fail"));
                    }
                })
                .subscribeWith(new DisposableSubscriber<CardModel>() {
                    @Override
                    public void onNext(CardModel cardModel) {
                        if (cardModel != null) {
                            CardModel.ResultBean result = cardModel.getResult();
                            if (result != null) {
                                // A result with a default source is cached under "card", while an
                                // empty one removes any previously cached card; a null model or
                                // result leaves the cache as it was.
                                if (!TextUtils.isEmpty(result.getDefault_source())) {
                                    Hawk.put("card", result);
                                } else {
                                    Hawk.delete("card");
                                }
                            }
                        }
                        loadView.hideLoading();
                        loadView.exit();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        // The marker error was already handled above, so nothing more is shown;
                        // any other error shows the generic login failure text.
                        if ("get card fail".equals(e.getMessage())) {

                        } else {
                            loadView.showMsg(loadView.activity().getString(R.string.log_fail));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Registers the push token against the session with the device language code from the default
     * locale, such as "en". The reply and any error are ignored, and nothing is sent when
     * apiService or the view is missing.
     */
    private void postToken(String token, final String sid) {
        if (apiService == null || loadView == null) return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        String language = Locale.getDefault().getLanguage();
        addDisposable(apiService.postToken(token, sid, 2, language)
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
     * Posts a local notification announcing the credits, with the currency unit from
     * Util.getCurrency and the amount as String.valueOf renders a double, so 5 credits reads
     * "5.0".
     */
    private void sendNotification(String currency, double credits) {
        if (loadView == null) return;
        Activity activity = loadView.activity();
        Resources res = activity.getResources();
        // The pending intent wraps an empty Intent and can fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(activity, 0, new Intent(), PendingIntent.FLAG_ONE_SHOT);
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String unitCurrency = Util.getCurrency(currency);
        String val = String.valueOf(credits);
        // Called before posting; the builder below uses channel id "velravik_channel".
        Const.createNotificationService(loadView.context());
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(activity, "velravik_channel")
                .setSmallIcon(Const.getNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(res, R.drawable.icon))
                .setColor(Color.parseColor("#63b962"))
                .setContentTitle(res.getString(R.string.congratulation))
                .setContentText(res.getString(R.string.congratulation_content, unitCurrency, val))
                .setAutoCancel(true)
                .setSound(uri)
                .setContentIntent(contentIntent);

        // Lock-screen visibility is set only from Lollipop on, where the platform supports it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(android.app.Notification.VISIBILITY_PRIVATE);
        }
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Activity.NOTIFICATION_SERVICE);
        // Notification id 0 is fixed, so a newer notice replaces an earlier one with the same id.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
