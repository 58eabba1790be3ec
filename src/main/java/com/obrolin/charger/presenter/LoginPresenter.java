/*
 * Drives the login screen. resume binds the view and obtains two API clients. login sends the
 * credentials through the open client, caches the returned user, optionally registers a stored
 * token, then fetches the customer's card data with the returned session. Results and errors come
 * back on the Android main thread and go to the LoadView, which shows loading, shows messages or
 * closes the screen. Each subscription is passed to addDisposable so destroy can release it
 * through dispose. setLoadView must be called before resume, and resume before login, or login
 * returns without doing anything.
 */
package com.obrolin.charger.presenter;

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
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.login.LoginResponseModel;
import com.velravik.rest.common.models.v1.user.UserLoginModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.Locale;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class LoginPresenter extends Presenter {

    /**
     * Filled by injection after construction; supplies the RestApi client used for the customer
     * lookup and for posting the token.
     */
    @Inject
    RetrofitManager manager;

    /**
     * Filled by injection; supplies the AndroidOpenClient that performs the login request.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;

    /**
     * Set in resume and cleared in destroy; while it is null, login and postToken return early.
     */
    private RestApi apiService;
    private LoadView loadView;

    /**
     * Set in resume from restRetrofitManager; login calls it without a null check, so resume must
     * have set it first.
     */
    private AndroidOpenClient openClient;

    @Inject
    public LoginPresenter() {
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        // Without a view nothing is initialised, so apiService stays null and later login calls
        // are ignored.
        if (loadView == null)
            return;
        loadView.initView();

        if (manager != null)
            apiService = manager.getApiService(RestApi.class);

        if (restRetrofitManager != null)
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);

    }

    @Override
    public void destroy() {
        // Subscriptions collected through addDisposable are released before the view reference is
        // dropped.
        dispose();
        loadView = null;
        apiService = null;
        manager = null;
    }


    public void login(String mobile, String password) {
        if (null == apiService || null == loadView)
            return;
        // The connectivity check comes before showLoading, so the loading indicator is not shown
        // for a request that is never sent.
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        loadView.showLoading();
        // The login call runs on the io scheduler, and flatMap turns its response into the
        // customer lookup. That lookup is itself subscribed on io and observed on the main thread,
        // so only one CardModel reaches the subscriber per successful login.
        DisposableSubscriber subscriber = openClient.updateOpenUser(UserLoginModel.newUserLoginBuilder().mobile(mobile).password(password).build())
                .subscribeOn(Schedulers.io()).flatMap(new Function<LoginResponseModel, Publisher<CardModel>>() {
                    @Override
                    public Publisher<CardModel> apply(@io.reactivex.annotations.NonNull LoginResponseModel model) throws Exception {
                        // The login response is written to JSON and read back as
                        // UserModel.DataBean, copying the matching fields into the type cached
                        // under "user".
                        ObjectMapper mapper = RestRetrofitManager.objectMapper();
                        Hawk.put("user", mapper.readValue(mapper.writeValueAsString(model),UserModel.DataBean.class));
                        String session = model.getSession();
                        // Token registration is a side request made only when both the session and
                        // a previously stored "token" are non-empty; its outcome does not affect
                        // the login flow.
                        String token= Hawk.get("token");
                        if(!TextUtils.isEmpty(session)&&!TextUtils.isEmpty(token))postToken(token,session);
                        return apiService.retriveCustomer(session).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    }
                }).observeOn(AndroidSchedulers.mainThread()).onErrorResumeNext(new Function<Throwable, Publisher<? extends CardModel>>() {
                    @Override
                    public Publisher<? extends CardModel> apply(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                       loadView.hideLoading();
                        ErrorContentModel errorContentModel=getErrorModelV1(throwable);

                        return Flowable.error(new Throwable(errorContentModel.getMessage()));
                    }
                }).subscribeWith(new DisposableSubscriber<CardModel>() {
                    @Override
                    public void onError(Throwable e) {
                        // An error with this message returns without hiding loading or showing
                        // anything.
                        if ("get card fail".equals(e.getMessage()))return;
                        loadView.hideLoading();
                        // Two known messages map to localized strings; any other message goes
                        // through getErrorModelV1 again and its message is shown.
                        if ("No Such User".equals(e.getMessage())){
                            loadView.showMsg(loadView.activity().getString(R.string.wrong_user));
                            return;
                        }
                        if ("Wrong password".equals(e.getMessage()))
                        {   loadView.showMsg(loadView.activity().getString(R.string.wrong_psw));
                            return;
                        }
                        ErrorContentModel errorContentModel=getErrorModelV1(e);
                        loadView. showErrorMessage(errorContentModel.getMessage());


                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(CardModel resultBean) {
                        // The login event is posted before the card data is examined, so listeners
                        // hear of the login even when no card result came back.
                        LoginEvent loginEvent=new LoginEvent();
                        loginEvent.setStatus(1);
                        RxBus.getDefault().post(loginEvent);
                        if(resultBean!=null){
                           CardModel.ResultBean bean= resultBean.getResult();
                            if(bean!=null){
                                // The card is cached only when it has a default source; otherwise
                                // any earlier cached "card" entry is removed. A null result leaves
                                // the cache untouched.
                                if(!TextUtils.isEmpty(bean.getDefault_source())){
                                    Hawk.put("card", bean);

                                }else Hawk.delete("card");
                            }
                        }
                        loadView.hideLoading();
                        // The screen closes after any successful lookup, whether or not card data
                        // was present.
                        loadView.exit();

                    }
                });
        addDisposable(subscriber);
    }


    /**
     * Registers the device token for the session; responses and errors are received and ignored.
     */
    private void postToken(String token,String session) {
        if (null == apiService || null == loadView)
            return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // The language is the default locale's language code, for example "en" for an English
        // locale.
        String lang= Locale.getDefault().getLanguage();
        DisposableSubscriber subscriber = apiService.postToken(token,session,2, lang).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSubscriber<BaseModel>() {
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(BaseModel baseModel) {

            }
        });
        addDisposable(subscriber);
    }
}
