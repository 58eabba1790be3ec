/*
 * Runs the settings screen's sign-out and version check against the REST API, reporting progress
 * and results through a LoadView that must be attached with setLoadView first. Until then, and
 * after destroy, each entry point returns without doing anything. Both requests create the RestApi
 * from the injected RetrofitManager on first use and then reuse it. They subscribe on the io
 * scheduler, deliver on the main thread, and hand the subscription to addDisposable so destroy can
 * dispose it before dropping the view, API and manager references.
 */
package com.obrolin.charger.presenter;

import android.app.Activity;

import com.facebook.login.LoginManager;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.SysModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class SettingPresenter extends Presenter {

    /**
     * Assigned directly by SettingPresenter_MembersInjector after construction, which is why it is
     * package-visible; it is only read while apiService is still null.
     */
    @Inject
    RetrofitManager manager;
    private RestApi apiService;
    /**
     * Target of loading, message and exit calls; the request callbacks below dereference it
     * without null checks.
     */
    private LoadView loadView;

    @Inject
    Navigator navigator;

    @Inject
    public SettingPresenter() {
    }

    /**
     * Reinitialises the view on every resume, silently skipping when no view is attached.
     */
    @Override
    public void resume() {
        if (loadView == null) return;
        loadView.initView();
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void destroy() {
        // Order matters: the callbacks dereference loadView, so they are disposed before it is set
        // to null.
        dispose();
        loadView = null;
        apiService = null;
        manager = null;
    }

    public void logout() {
        if (loadView == null) return;
        // When offline, the net_error string is shown and neither the loading indicator nor the
        // request starts.
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        if (apiService == null) {
            if (manager == null) return;
            apiService = manager.getApiService(RestApi.class);
        }
        // With no stored user the request still goes out, with a null session, instead of
        // aborting.
        UserModel.DataBean user = getUser();
        String session = null;
        if (user != null) {
            session = user.getSession();
        }
        // The isShowOrder flag is stored as true before the request, whatever its outcome.
        Hawk.put("isShowOrder", true);
        loadView.showLoading();
        addDisposable(apiService.logout(session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<BaseModel>() {
                    @Override
                    public void onNext(BaseModel baseModel) {
                        loadView.hideLoading();
                        // Only a status equal to "success", ignoring case, clears local data; a
                        // null model or any other status just hides loading and leaves the stored
                        // user and card untouched.
                        if (baseModel != null && "success".equalsIgnoreCase(baseModel.getStatus())) {
                            Hawk.delete("user");
                            Hawk.delete("card");
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setStatus(2);
                            RxBus.getDefault().post(loginEvent);
                            // Also signs out of the Facebook login session, which the error branch
                            // below does not do, then closes the view through exit.
                            LoginManager.getInstance().logOut();
                            loadView.exit();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        String errorJsonStr = Util.getError(t);
                        // When handleLogout accepts the error text, the stored user and card are
                        // removed and the same status-2 LoginEvent is posted before exit; in every
                        // error case the throwable's message is then shown.
                        if (handleLogout(errorJsonStr)) {
                            Hawk.delete("user");
                            Hawk.delete("card");
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setStatus(2);
                            RxBus.getDefault().post(loginEvent);
                            loadView.exit();
                        }
                        loadView.hideLoading();
                        loadView.showMsg(t.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Unlike logout, no connectivity check is made, so offline failures arrive through onError.
     */
    public void getVersion() {
        if (loadView == null) return;
        if (apiService == null) {
            if (manager == null) return;
            apiService = manager.getApiService(RestApi.class);
        }
        loadView.showLoading();
        addDisposable(apiService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<SysModel>() {
                    @Override
                    public void onNext(SysModel model) {
                        loadView.hideLoading();
                        if (model == null)
                            return;
                        SysModel.DataBean bean = model.getData();
                        if (bean == null)
                            return;
                        // The local version is compared with the server's android version: a
                        // server value of 74 gives 74 >= 74 and the no_new_version message, while
                        // 75 takes the update branch.
                        int curVersionCode = 74;
                        if (curVersionCode >= bean.getAndroid_version()) {
                            loadView.showMsg(loadView.activity().getResources().getString(R.string.no_new_version));
                        } else {
                            // The update branch needs both an injected navigator and a live
                            // activity; it shows version_update and then opens the store page in
                            // the in-app web view, titled with the app name.
                            if (navigator != null) {
                                Activity activity = loadView.activity();
                                if (activity == null)
                                    return;
                                loadView.showMsg(activity.getString(R.string.version_update));
                                navigator.toBaseWebView(activity, activity.getString(R.string.app_name),
                                        "https://play.google.com/store/apps/details?id=com.obrolin.charger");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure shows this fixed English text, unlike the resource strings
                        // used elsewhere.
                        loadView.showMsg("Get Version Info Fail");
                        loadView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
