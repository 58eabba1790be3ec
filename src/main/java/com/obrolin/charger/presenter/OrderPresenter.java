/*
 * Loads the signed-in user's charging orders for a LoadView. resume checks connectivity, builds
 * the AndroidUserClient from the injected manager and initialises the view. getChargeOrder fetches
 * the order list off the main thread and hands it to a callback supplied by the caller. On
 * failure, isLogout decides whether the view logs the user out or only shows the error.
 * Subscriptions are registered so destroy can release them.
 */
package com.obrolin.charger.presenter;

import com.google.common.base.Function;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import javax.inject.Inject;

@PerActivity
public class OrderPresenter extends Presenter {
    @Inject
    RestRetrofitManager manager;

    private LoadView loadView;

    /**
     * Created lazily in init and kept afterwards; getChargeOrder relies on it having been set.
     */
    private AndroidUserClient api;

    @Inject
    public OrderPresenter() {

    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        if (loadView == null)
            return;
        // When offline, resume returns before init, so api stays unset and the view is not
        // initialised.
        if (!isThereInternetConnection(loadView.context()))
        {
            loadView.showErrorMessage("net error");
            return;
        }
        init();
        loadView.initView();
    }

    @Override
    public void destroy() {
        dispose();
        manager = null;
        loadView = null;
    }


    public void init() {
        // api is built once; later calls reuse it, even after destroy has cleared manager.
        if (api == null) {
            if (manager == null)
                return;
            api = manager.getApiService(AndroidUserClient.class);
        }

        if (null == loadView) {
            return;
        }


    }

    /**
     *
     * @param callback 订单回调
     */
    public void getChargeOrder(Function<List<VelravikOrderModel>,Void> callback) {
        loadView.showLoading();
        DisposableSubscriber subscriber=api.getUserVelravikOrders().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSubscriber<List<VelravikOrderModel>>() {
            @Override
            public void onNext(List<VelravikOrderModel> orderModels) {
                loadView.hideLoading();
                // The callback runs on the main thread after loading is hidden, and its return
                // value is ignored.
                callback.apply(orderModels);
            }

            @Override
            public void onError(Throwable e) {
                loadView.hideLoading();
                ErrorContentModel errorContentModel= getErrorModelV1(e);
                if(isLogout(errorContentModel)){
                    loadView.logout(errorContentModel);
                }else loadView.showMsg(errorContentModel);

            }

            @Override
            public void onComplete() {

            }
        });
        addDisposable(subscriber);

    }
}
