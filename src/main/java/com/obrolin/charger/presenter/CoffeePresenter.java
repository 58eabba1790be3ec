/*
 * Presenter that reads and updates a user's pending beverage order through an AndroidUserClient.
 * After setLoadView, resume checks connectivity, initializes the view and calls init, which builds
 * the client once from the injected manager. Each request shows loading, runs on the IO scheduler
 * and delivers on the main thread. Failures go either to logout or to a message, depending on the
 * parsed error. Subscriptions are registered with the base class so destroy can cancel them.
 */
package com.obrolin.charger.presenter;

import com.google.common.base.Function;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class CoffeePresenter extends Presenter {
    @Inject
    RestRetrofitManager manager;
    
    /**
     * Built lazily in init. Both request methods use it without a null check, so init must have
     * run with a non-null manager first.
     */
    private AndroidUserClient api;

    private LoadView loadView;


    @Inject
    public CoffeePresenter() {
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        if (loadView == null) {
            return;
        }
        // Offline, the view only gets an error message and init is skipped, leaving api unset.
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showErrorMessage("net error");
            return;
        }
        loadView.initView();
        init();
    }

    @Override
    public void destroy() {
        dispose();
        // After this, resume returns early on the null view, and init cannot rebuild the client.
        manager = null;
        loadView = null;
    }

    public void init() {
        // The client is built once and reused; a null manager leaves api null.
        if (api == null) {
            if (manager == null) {
                return;
            }
            api = manager.getApiService(AndroidUserClient.class);
        }
        if (loadView == null) {
            return;
        }
    }


    /**
     * The callback gets the order on the main thread; its return value is ignored.
     */
    public void getUserPendingOrder(String session, final Function<VelravikOrderModel, Void> callback) {
        loadView.showLoading();
        Flowable<VelravikOrderModel> flowable = api.getUserPendingOrder(session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<VelravikOrderModel> subscriber = new DisposableSubscriber<VelravikOrderModel>() {
            @Override
            public void onNext(VelravikOrderModel velravikOrderModel) {
                loadView.hideLoading();
                callback.apply(velravikOrderModel);
            }

            @Override
            public void onError(Throwable t) {
                loadView.hideLoading();
                ErrorContentModel error = getErrorModelV1(t);
                // When isLogout reports true, the view's logout path replaces the error message.
                if (isLogout(error)){
                    loadView.logout(error);
                }else {
                    loadView.showMsg(error);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        // Registering the subscription lets destroy cancel an in-flight request.
        addDisposable(flowable.subscribeWith(subscriber));
    }


    /**
     * Same flow as getUserPendingOrder, keyed by the beverage order id instead of the session.
     */
    public void updateUserBeverageOrderByBeverageOrderId(long id, final Function<VelravikOrderModel, Void> callback) {
        loadView.showLoading();
        Flowable<VelravikOrderModel> flowable = api.updateUserBeverageOrderByBeverageOrderId(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<VelravikOrderModel> subscriber = new DisposableSubscriber<VelravikOrderModel>() {
            @Override
            public void onNext(VelravikOrderModel model) {
                loadView.hideLoading();
                callback.apply(model);
            }

            @Override
            public void onError(Throwable t) {
                loadView.hideLoading();
                ErrorContentModel errorModelV1 = getErrorModelV1(t);
                if (isLogout(errorModelV1)) {
                    loadView.logout(errorModelV1);
                } else {
                    loadView.showMsg(errorModelV1);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(flowable.subscribeWith(subscriber));
    }

}
