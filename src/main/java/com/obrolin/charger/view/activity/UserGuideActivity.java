/*
 * The guide screen, which also hosts guest sign-in. onCreate injects, binds views and subscribes
 * to LoginEvent on the RxBus, then hands this view to the presenter and calls resume. initView
 * fills the guide list. Facebook login registers its callback on the first tap and depends on
 * onActivityResult forwarding results to the CallbackManager. Sign-up and login go through the
 * navigator. onDestroy disposes the bus subscription before releasing the presenter and bindings.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.UserGuideAdapter;
import com.obrolin.charger.presenter.UserGuidePresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.view.LoadView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import javax.inject.Inject;

/**
 * The five steps of using the app, and the guest's way in: Facebook login, phone sign-up or
 * login. With the "LOGIN_STATUS" extra true it is the guide alone, without the sign-in panel.
 * A LoginEvent with status 1 closes it.
 */
public class UserGuideActivity extends BaseActivity implements LoadView {

    @Inject
    UserGuidePresenter presenter;

    @BindView(R.id.rv_user_guide)
    RecyclerView rv_user_guide;
    @BindView(R.id.layout_login_user_guide)
    View layout_login_user_guide;

    private Unbinder bind;
    /**
     * Created on the first Facebook tap and reused, so the callback is registered with
     * LoginManager only once per activity.
     */
    private CallbackManager callbackManager;
    /**
     * Holds the bus subscription so onDestroy can end it. Without that, events would still reach a
     * finished activity.
     */
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // Subscribed in onCreate and disposed only in onDestroy, so a sign-in finished on another
        // screen on top still closes this one.
        registerEvent();
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_user_guide.setLayoutManager(layoutManager);
        rv_user_guide.setAdapter(new UserGuideAdapter(this));
        // A missing extra reads as false, so by default the sign-in panel is visible.
        boolean isLogin = getIntent().getBooleanExtra("LOGIN_STATUS", false);
        layout_login_user_guide.setVisibility(isLogin ? View.GONE : View.VISIBLE);
    }

    private void registerEvent() {
        // Reuses an existing container, so a second call would add a second subscription beside
        // the first.
        if (disposable == null) {
            disposable = new CompositeDisposable();
        }
        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);
        // When null comes back, no subscription is made and sign-in elsewhere will not close this
        // screen.
        if (observable != null) {
            // Events are delivered on the main thread so finish runs on the UI thread.
            DisposableObserver<LoginEvent> disposableObserver = observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver<LoginEvent>() {
                        @Override
                        public void onNext(@NonNull LoginEvent loginEvent) {
                            // A finished sign-in elsewhere closes the guide.
                            if (loginEvent != null && loginEvent.getStatus() == 1) {
                                finish();
                            }
                        }

                        // Errors are swallowed. After onError the observer gets no more events, so
                        // this screen would no longer close on sign-in.
                        @Override
                        public void onError(@NonNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // Added to the container so dispose in onDestroy ends it.
            disposable.add(disposableObserver);
        }
    }

    @OnClick(R.id.img_back_user_guide)
    public void toBack() {
        finish();
    }

    /**
     * Starts the Facebook login; its token goes to the presenter, which signs in or leads to
     * sign-up.
     */
    @OnClick(R.id.tv_facebook_user_guide)
    public void toFacebook() {
        // Only the first tap registers the callback. Later taps reuse the same manager.
        if (callbackManager == null) {
            callbackManager = CallbackManager.Factory.create();
            LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    // presenter is null after onDestroy, and the token check keeps fbLogin2 from
                    // receiving a null token.
                    if (presenter != null && loginResult != null && loginResult.getAccessToken() != null) {
                        presenter.fbLogin2(loginResult.getAccessToken());
                    }
                }

                // Cancelling the Facebook dialog does nothing, and the guide stays open.
                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    // Shows the log_fail string through showMsg.
                    showMsg(getString(R.string.log_fail));
                }
            });
        }
        // Asks for public_profile and email read permissions. The result returns through
        // onActivityResult below.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    @OnClick(R.id.tv_sign_up_user_guide)
    public void toSignUp() {
        // Does nothing when navigator is unset.
        if (navigator != null) {
            navigator.toStepOneActivity(this);
        }
    }

    @OnClick(R.id.tv_login_user_guide)
    public void toLogin() {
        if (navigator != null) {
            navigator.toLoginActivity(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards each result to the Facebook SDK, without which the login callback would not
        // fire. Before the first Facebook tap, results go only to super.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bus subscription is disposed first, so a late LoginEvent cannot call finish during
        // teardown.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
        callbackManager = null;
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        logoutDialog = null;
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
