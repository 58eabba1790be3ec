/*
 * Drives a wallet screen: it loads the membership, the deposit and a refund quotation, and
 * performs a credit refund. Each runs as one REST call on the io scheduler and is answered on the
 * Android main thread. A WalletView must be set with setLoadView before resume, because resume
 * builds the user and open clients and then calls initView and init on that view. Every request
 * method uses the clients built in resume, so calling one before resume fails on a null client.
 * Each subscription is passed to addDisposable, and destroy calls dispose before clearing the view
 * and the user client.
 */
package com.obrolin.charger.presenter;

import android.support.annotation.NonNull;

import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.WalletView;
import com.velravik.rest.common.models.v1.deposit.DepositModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.refund.RefundQuotationModel;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.open.v1.AndroidOpenClient;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class WalletPresenter extends Presenter{

    /**
     * Set by setLoadView and cleared by destroy; every callback below writes to it, so it must be
     * non-null when a response arrives.
     */
    private WalletView walletView;

    /**
     * Filled by field injection after the constructor runs, and first read in resume.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;
    /**
     * Both clients stay null until resume asks restRetrofitManager for them.
     */
    private AndroidUserClient userClient;

    private AndroidOpenClient openClient;

    @Inject
    public WalletPresenter(){

    }

    @Override
    public void resume() {
        // The clients are fetched again on every resume, replacing the ones from the previous
        // call.
        userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        walletView.initView();
        init();
    }

    public void setLoadView(WalletView view){
        this.walletView = view;
    }

    @Override
    public void destroy() {
        dispose();
        walletView =null;
        userClient =null;
    }

    private void init() {
        // The bus may return null for this event type, in which case no logout listener is set up.
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        if (observable != null) {
            addDisposable(observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent event) {
                            // status 3 means the user has logged out
                            if (event != null && event.getStatus() == 3) {
                                walletView.exit();
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    }));
        }
    }

    public void loadMembership(){
        // Loading is hidden on both onNext and onError, and onComplete does nothing.
        walletView.showLoading();
        addDisposable(userClient.getUserMemberShip().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSubscriber<MemberShipModel>() {
                    @Override
                    public void onNext(MemberShipModel model) {
                        walletView.hideLoading();
                        walletView.onMembershipLoaded(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        walletView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void doRefund(){
        walletView.showLoading();
        // The refund is issued through deleteUserCredit, and the TxnModel that comes back goes to
        // onRefundCredits.
        addDisposable(userClient.deleteUserCredit().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSubscriber<TxnModel>() {
                    @Override
                    public void onNext(TxnModel model) {
                        walletView.hideLoading();
                        walletView.onRefundCredits(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        walletView.hideLoading();
                        // The Throwable is turned into an error model by the base presenter's
                        // getErrorModelV1 and shown through showMsg.
                        walletView.showMsg(getErrorModelV1(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void getRefund(){
        walletView.showLoading();
        // Same flow as doRefund, but the quotation result goes to onRefundQuotationModelLoaded.
        addDisposable(userClient.getUserRefundQuotation().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSubscriber<RefundQuotationModel>() {
                    @Override
                    public void onNext(RefundQuotationModel model) {
                        walletView.hideLoading();
                        walletView.onRefundQuotationModelLoaded(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        walletView.hideLoading();
                        walletView.showMsg(getErrorModelV1(t));
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    public void loadDeposit(){
        // This is the only request here that goes through openClient rather than userClient.
        addDisposable(openClient.getOpenDeposit().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DisposableSubscriber<DepositModel>() {
                    @Override
                    public void onNext(DepositModel model) {
                        walletView.hideLoading();
                        walletView.onDepositModeled(model);
                    }
                    @Override
                    public void onError(Throwable t) {
                        walletView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }
}
