/*
 * Drives the deposit screen. On resume it prepares the view, builds the RestApi from manager once
 * and fetches the required deposit from the open client. deposit() then calls payDeposit with the
 * cached user's session. The fetched amount is kept so that a successful payment can write it to
 * the user cached in Hawk under "user". Both requests subscribe on the io scheduler, deliver on
 * the main thread and are registered with addDisposable, so destroy() can cancel them. setLoadView
 * must be called before resume, or resume does nothing.
 */
package com.obrolin.charger.presenter;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.PayDepositModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.DepositView;
import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.open.v1.AndroidOpenClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class DepositPresenter extends Presenter  {

    @Inject
    Navigator navigator;
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;

    private RestApi restApi;
    private DepositView depositView;
    /**
     * Holds the amount from the last open-deposit response. intValue() drops any fractional part,
     * so 12.5 becomes 12. depositLoaded stays false until that response arrives, which stops a
     * payment that finishes first from saving the default 0 on the user.
     */
    private int deposit;
    private boolean depositLoaded;

    @Inject
    public DepositPresenter( ) {
    }


    public void setLoadView(DepositView depositView) {
        this.depositView = depositView;
    }

    @Override
    public void resume() {
        // With no view there is nothing to initialise or render, so the fetch is skipped too.
        if (depositView == null) return;
        depositView.initView();
        // restApi is created once and reused. If manager is null, as after destroy(), resume
        // returns before any request is made.
        if (restApi == null) {
            if (manager == null) return;
            restApi = manager.getApiService(RestApi.class);
        }
         // init() runs on every resume, so the deposit amount is fetched again each time the
         // screen comes back.
         init();
    }

    private void init(){
        UserModel.DataBean user = getUser();
        if(user!=null){
            user.getCurrency();
        }
        // The deposit to pay, shown on the screen and stored on the user once paid.
        addDisposable(restRetrofitManager.getApiService(AndroidOpenClient.class).getOpenDeposit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<DepositModel>() {
                    @Override
                    public void onNext(DepositModel model) {
                        // Sets the amount before the flag and renders under the key "deposit", so
                        // the view and a later payment both see the same value.
                        deposit = model.getValue().intValue();
                        depositLoaded = true;
                        depositView.render("deposit", deposit);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a failed fetch depositLoaded keeps its previous value, so a payment
                        // after a failed first fetch does not update the cached user.
                        depositView.showMsg(depositView.activity().getResources().getString(R.string.net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void destroy() {
        // Cancels pending requests before depositView is cleared, so callbacks that dereference
        // depositView are not delivered afterwards.
        dispose();
        depositView = null;
        manager=null;
    }



    public void deposit() {
        // restApi is set only in resume(), so calling deposit() before the first resume does
        // nothing.
        if (depositView == null || restApi == null) return;
        if (!isThereInternetConnection(depositView.context())) {
            depositView.showMsg(depositView.activity().getResources().getString(R.string.net_error));
            return;
        }

        UserModel.DataBean user = getUser();
        // With no cached user, the request is sent with a null session.
        String session = user != null ? user.getSession() : null;
        depositView.showLoading();
        addDisposable(restApi.payDeposit(session)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<PayDepositModel>() {

                    @Override
                    public void onNext(PayDepositModel o) {
                        depositView.hideLoading();
                        // Success is judged only by a non-null result. A response without one
                        // hides the spinner and shows nothing.
                        if(o!=null && o.getResult()!=null){
                            // Updates the same user object read before the request and saves it
                            // back to Hawk, replacing the stored "user" entry.
                            if(user!=null && depositLoaded){
                                user.setDeposit(deposit);
                                Hawk.put("user", user);
                            }
                            depositView.showMsg("success");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        depositView.hideLoading();
                        String errorMsg = Util.getError(t);
                        // When handleLogout accepts the error text, the view gets the code "1"
                        // instead of the pay-fail message.
                        if (handleLogout(errorMsg)) {
                            depositView.showMsg("1");
                        } else {
                            depositView.showMsg(depositView.activity().getString(R.string.pay_fail));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
