/*
 * Presenter for an order screen tied to one cabinetId. It loads device detail for the cabinet,
 * re-checks that detail through checkBalance, and requests a desktop password for an order.
 * Device-detail calls use an AndroidOpenClient fetched from restRetrofitManager on every call. The
 * password call uses a RestApi client cached in apiService from manager. orderId starts at 0, is
 * updated from each password reply and sent back on the next request, and all subscriptions are
 * disposed together in destroy.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.DesktopPswModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.view.CubeOrderView;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.open.v1.AndroidOpenClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class CubeOrderPresenter extends Presenter {
    private CubeOrderView cubeOrderView;

    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;


    private RestApi apiService;
    private int orderId;
    private String cabinetId;
    private String session;


    @Inject
    public CubeOrderPresenter() {
    }

    public void setLoadView(CubeOrderView loadView) {
        this.cubeOrderView = loadView;
    }

    /**
     * Must be set before any request, since each one sends cabinetId as is.
     */
    public void setCabinet_id(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public String getCabinetId() {
        return cabinetId;
    }

    @Override
    public void resume() {
        if (cubeOrderView == null) {
            return;
        }
        // Offline, the view switches to its no-network state and initView is not called.
        if (!isThereInternetConnection(cubeOrderView.context())) {
            cubeOrderView.onNoNetwork();
            return;
        }
        cubeOrderView.onNetworkBack();
        cubeOrderView.initView();
        // A missing cabinetId is only reported to the view; resume starts no request in either
        // case.
        if (TextUtils.isEmpty(cabinetId)) {
            cubeOrderView.showMsg("Get device info fail.");
            return;
        }
    }

    public void checkBalance() {
        // Only restRetrofitManager is needed here, and a new AndroidOpenClient is taken from it on
        // each call rather than cached.
        if (restRetrofitManager == null) {
            return;
        }
        Flowable<DeviceDetailModel> flowable = restRetrofitManager.getApiService(AndroidOpenClient.class)
                .getOpenCubeByCabinetId(cabinetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<DeviceDetailModel> subscriber = new DisposableSubscriber<DeviceDetailModel>() {

            @Override
            public void onNext(DeviceDetailModel detailModel) {
                // Same request as loadDevice, but the result goes to onCheckBalance and no loading
                // indicator is toggled.
                cubeOrderView.onCheckBalance(detailModel);
            }

            @Override
            public void onError(Throwable t) {
                ErrorContentModel error = getErrorModelV1(t);
                if (isLogout(error)){
                    cubeOrderView.logout(error);
                }else {
                    cubeOrderView.showMsg(error);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(flowable.subscribeWith(subscriber));
    }

    public int getOrderId(){
        return orderId;
    }


    @Override
    public void destroy() {
        // Disposing first cancels pending callbacks, which would otherwise call into the nulled
        // view.
        dispose();
        cubeOrderView = null;
        apiService = null;
        manager = null;
        cabinetId = null;
        session = null;
    }

    public void getPassword() {
        // If no manager was injected, a RetrofitManager is created directly, so unlike loadDevice
        // this method still obtains a client.
        if (apiService == null) {
            if (manager == null) {
                manager = new RetrofitManager();
            }
            apiService = manager.getApiService(RestApi.class);
        }
        if (cubeOrderView == null || apiService == null)
            return;
        if (!isThereInternetConnection(cubeOrderView.context())) {
            cubeOrderView.showErrorMessage(cubeOrderView.activity().getResources().getString(R.string.net_error));
            return;
        }
        // Without a stored user, session keeps its previous value, which is null after destroy or
        // on first use.
        UserModel.DataBean user = getUser();
        if (user != null) {
            session = user.getSession();
        }
        // The request carries cabinetId, a fixed 0, null, and the current orderId, which stays 0
        // until an earlier reply has set it.
        Flowable<DesktopPswModel> flowable = apiService.getDesktopPsw(session, cabinetId, 0, null, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<DesktopPswModel> disposableSubscriber = new DisposableSubscriber<DesktopPswModel>() {
            @Override
            public void onNext(DesktopPswModel desktopPswModel) {
                cubeOrderView.hideLoading();
                if (desktopPswModel == null){
                    return;
                }
                DesktopPswModel.DataBean data = desktopPswModel.getData();
                if (data != null) {
                    // Storing the returned id lets getOrderId expose it and the next getPassword
                    // send it back.
                    orderId = data.getOrder_id();
                    cubeOrderView.renderPsw(data);
                }
            }

            @Override
            public void onError(Throwable t) {
                cubeOrderView.hideLoading();
                // Errors from this RestApi call are parsed with getErrorModelOld, while both
                // device-detail calls use getErrorModelV1.
                ErrorContentModel error = getErrorModelOld(t);
                if (isLogout(error)) {
                    cubeOrderView.logout(error);
                } else {
                    cubeOrderView.showMsg(error);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(flowable.subscribeWith(disposableSubscriber));
    }

    public void loadDevice() {
        // apiService is prepared here though the request below uses restRetrofitManager; a null
        // manager still aborts the load.
        if (apiService == null) {
            if (manager == null) {
                return;
            }
            apiService = manager.getApiService(RestApi.class);
        }
        // cubeOrderView is used without a null check, so setLoadView must have been called first.
        if (!isThereInternetConnection(cubeOrderView.context())) {
            cubeOrderView.showMsg(cubeOrderView.activity().getResources().getString(R.string.net_error));
            return;
        }
        Flowable<DeviceDetailModel> flowable = restRetrofitManager.getApiService(AndroidOpenClient.class)
                .getOpenCubeByCabinetId(cabinetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        DisposableSubscriber<DeviceDetailModel> disposableSubscriber = new DisposableSubscriber<DeviceDetailModel>() {

            @Override
            public void onNext(DeviceDetailModel deviceDetailModel) {
                // Same request as checkBalance, but the result is handed to
                // firstRenderDeviceDetailModel.
                cubeOrderView.firstRenderDeviceDetailModel(deviceDetailModel);
            }

            @Override
            public void onError(Throwable t) {
                ErrorContentModel error = getErrorModelV1(t);
                if (isLogout(error)){
                    cubeOrderView.logout(error);
                }else {
                    cubeOrderView.showMsg(error);
                }
            }

            @Override
            public void onComplete() {

            }
        };
        addDisposable(flowable.subscribeWith(disposableSubscriber));
    }
}
