/*
 * Sends the user's feedback text to the server with the cached session and reports the outcome on
 * a LoadView. submit() rejects empty text, a missing view or manager, and an absent connection
 * before it shows a spinner. The request runs on the io scheduler and delivers on the main thread.
 * Request errors are turned into messages by the onErrorResumeNext handler, which then ends the
 * stream empty. destroy() cancels the request and clears the view and manager.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.LoadView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class FeedbackPresenter extends Presenter {

    @Inject
    RetrofitManager manager;

    private LoadView loadView;

    @Inject
    public FeedbackPresenter( ) {
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    /**
     * Nothing is loaded on resume; a request is made only through submit().
     */
    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
        dispose();
        loadView = null;
        manager=null;
    }


    public void submit(String content) {
        if(TextUtils.isEmpty(content)) return;
        // manager is cleared by destroy(), so a submit after destroy does nothing.
        if (loadView == null || manager == null) return;
        if (!isThereInternetConnection(loadView.context())) {
            loadView.showMsg(loadView.activity().getResources().getString(R.string.net_error));
            return;
        }
        UserModel.DataBean user = getUser();
        String session = user != null ? user.getSession() : null;
        loadView.showLoading();
        addDisposable(manager.getApiService(RestApi.class).submitFeedback(session, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                    @Override
                    public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                        loadView.hideLoading();
                        String errorMsg = Util.getError(throwable);
                        if (handleLogout(errorMsg)) {
                            loadView.showMsg("1");
                        } else {
                            loadView.showMsg(loadView.activity().getString(R.string.submit_fail));
                        }
                        // The empty stream completes without onNext, so exit() is not called on
                        // failure and the screen stays open.
                        return Flowable.empty();
                    }
                })
                .subscribeWith(new DisposableSubscriber<BaseModel>() {

                    @Override
                    public void onNext(BaseModel o) {
                        loadView.hideLoading();
                        // The status is compared to "success" without regard to case, so "SUCCESS"
                        // also counts. Any other status shows no message.
                        if (o!=null && "success".equalsIgnoreCase(o.getStatus())) {
                            loadView.showMsg(loadView.activity().getString(R.string.submit_sucess));
                        }
                        // exit() runs for every response that arrives, even one whose status is
                        // not success.
                        loadView.exit();

                    }

                    @Override
                    public void onError(Throwable t) {
                        loadView.hideLoading();
                        loadView.showMsg(loadView.activity().getString(R.string.submit_fail));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
