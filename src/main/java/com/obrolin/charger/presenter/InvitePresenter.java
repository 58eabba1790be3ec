/*
 * Presents the invite screen: once a view is set, resume builds the two API clients and
 * initializes the view, after which loadSetting fetches the rewards and loadDeposit fetches the
 * open deposit model. Both requests run on the io scheduler, deliver on the Android main thread
 * and are added to the presenter's disposables.
 */
package com.obrolin.charger.presenter;

import com.google.common.base.Function;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.data.entities.UserRewardModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.view.InviteView;
import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.open.v1.AndroidOpenClient;

import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

/**
 * Scoped per activity; manager and restRetrofitManager are package-visible so the members injector
 * can assign them after construction.
 */
@PerActivity
public class InvitePresenter extends Presenter {

    @Inject
    RetrofitManager manager;
    private InviteView loadView;
    private String session;
    private RestApi apiService;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private AndroidOpenClient openClient;

    @Inject
    public InvitePresenter() {

    }

    /**
     * Does nothing until setLoadView has run, and after destroy loadView is null, so this returns
     * before touching the cleared manager. The clients are rebuilt on every resume.
     */
    @Override
    public void resume() {
        if (loadView == null) return;
        apiService = manager.getApiService(RestApi.class);
        openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        loadView.initView();
    }


    @Override
    public void destroy() {
        dispose();
        loadView = null;
        session = null;
        apiService = null;
        manager = null;
    }

    public void setLoadView(InviteView loadView) {
        this.loadView = loadView;
    }

    /**
     * Needs a prior resume, since apiService is null until then; with no network it shows the
     * net_error string and makes no request.
     */
    public void loadSetting() {
        if (loadView == null || apiService == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        UserModel.DataBean user = getUser();
        // With no user, session keeps its earlier value, which is null unless a previous call set
        // it.
        if (user != null) {
            session = user.getSession();
        }
        loadView.showLoading();

        apiService.getRewards(session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new SingleObserver<UserRewardModel>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(UserRewardModel model) {
                        loadView.hideLoading();
                        loadView.onUserRewardModel(model);

                    }

                    // A failure only hides the loading indicator; no message is shown.
                    @Override
                    public void onError(Throwable throwable) {
                        loadView.hideLoading();
                    }
                });
    }

    /**
     * Needs resume to have built openClient. The callback gets the deposit model on the main
     * thread and its return value is ignored; an error shows the error model's message on the
     * view.
     */
    public void loadDeposit(Function<DepositModel, Void> func) {
        Flowable<DepositModel> openDeposit = openClient.getOpenDeposit();
        DisposableSubscriber<DepositModel> subscribeWith = openDeposit
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<DepositModel>() {
                    @Override
                    public void onNext(DepositModel depositModel) {
                        func.apply(depositModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorContentModel errorModelV1 = getErrorModelV1(t);
                        loadView.showMsg(errorModelV1.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

        addDisposable(subscribeWith);
    }
}
