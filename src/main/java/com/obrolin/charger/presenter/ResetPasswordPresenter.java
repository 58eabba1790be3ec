/*
 * Requests a passcode for a cabinet and order, and passes the result to a ResetPwdView. Setters
 * store the view, cabinet id and order id. resetPassword builds the RestApi lazily, falling back
 * to a directly constructed RetrofitManager when none was injected. It sends the request on the io
 * scheduler and handles the reply on the main thread; resume and destroy do nothing here.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.DesktopPswModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.view.ResetPwdView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class ResetPasswordPresenter extends Presenter {
    @Inject
    RetrofitManager manager;
    private ResetPwdView loadView;
    private RestApi apiService;
    private String cabinetId;
    private int orderId;

    @Inject
    public ResetPasswordPresenter() {
    }


    public void setLoadView(ResetPwdView loadView) {
        this.loadView = loadView;
    }

    public ResetPwdView getLoadView() {
        return loadView;
    }

    public void setCabinetId(String cabinetId) {
        this.cabinetId = cabinetId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Returns without sending anything when no view is set; with no network, it reports net_error
     * through showErrorMessage instead of showMsg.
     */
    public void resetPassword(String password) {
        if (apiService == null) {
            if (manager == null)
                manager = new RetrofitManager();
            apiService = manager.getApiService(RestApi.class);
        }
        if (loadView == null || apiService == null)
            return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showErrorMessage(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        String mySession = getUser().getSession();
        addDisposable(apiService.getDesktopPsw(mySession, cabinetId, 1, password, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<DesktopPswModel>() {
                    @Override
                    public void onNext(DesktopPswModel model) {
                        // Loading is hidden on every reply, but the view is updated only when data
                        // is present.
                        loadView.hideLoading();
                        if (model != null) {
                            DesktopPswModel.DataBean data = model.getData();
                            if (data != null) {
                                // The returned order id replaces the stored one, so a later call
                                // sends the server's id.
                                orderId = data.getOrder_id();
                                loadView.renderPsw(model.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Any failure shows the passcode_fail text; the stored order id is left
                        // unchanged.
                        loadView.hideLoading();
                        loadView.showMsg(loadView.activity().getString(R.string.passcode_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
