/*
 * Loads the signed-in user's transactions and feeds them to an AccountAdapter, which the view
 * reads through getAdapter. The view must be attached with setLoadView before resume. resume
 * builds the user client from the injected REST manager, runs the fetch on the io scheduler and
 * delivers the list on the main thread. destroy disposes the subscription and drops the view, the
 * manager and the adapter.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.adapters.AccountAdapter;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.LoadView;
import com.velravik.rest.common.models.v1.txn.TxnModel;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class AccountPresenter extends Presenter {
    /**
     * Attached by setLoadView and cleared by destroy, so a resume after destroy returns early
     * until a view is attached again.
     */
    private LoadView loadView;
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private AndroidUserClient userClient;
    private AccountAdapter adapter;

    @Inject
    public AccountPresenter() {

    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        // Both the injected manager and the view must be present; destroy nulls both, so a later
        // resume does nothing.
        if (manager == null || loadView == null) {
            return;
        }
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg("net error");
            return;
        }
        if (restRetrofitManager != null) {
            userClient=restRetrofitManager.getApiService(AndroidUserClient.class);
        }
        // The adapter is built once and reused on later resumes, so each new fetch replaces its
        // rows instead of creating a new adapter.
        if(adapter==null){
            adapter=new AccountAdapter(loadView.activity());
        }
        loadView.showLoading();
        // Upstream failures are caught by onErrorResumeNext, which hides the spinner, shows the
        // error text and ends the stream empty. As a result the subscriber's onError only sees
        // errors raised after that point, and a failed fetch simply completes.
        addDisposable((DisposableSubscriber<List<TxnModel>>)
                userClient.getUserTxns()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends List<TxnModel>>>() {
                            @Override
                            public Publisher<? extends List<TxnModel>> apply(@NonNull Throwable throwable) throws Exception {
                                loadView.hideLoading();
                                String err= Util.getError(throwable);
                                loadView.showMsg(err);
                                return Flowable.empty();
                            }
                        })
                        .subscribeWith(new DisposableSubscriber<List<TxnModel>>() {
                            @Override
                            public void onNext(List<TxnModel> list) {
                                // A null list keeps the adapter's current rows but still hides the
                                // loading indicator.
                                if(list!=null){
                                    adapter.setAccountData(list);
                                    adapter.notifyDataSetChanged();
                                }
                                loadView.hideLoading();
                            }

                            @Override
                            public void onError(Throwable e) {
                                loadView.hideLoading();
                                loadView.showMsg(e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
        // Called as soon as the request is started; the fetched rows arrive later through the
        // main-thread callbacks, not here.
        loadView.initView();
    }

    public AccountAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void destroy() {
        dispose();
        loadView = null;
        manager = null;
        adapter=null;
    }
}
