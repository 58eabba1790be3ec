/*
 * Launch screen that records launch extras, shows the app logo and starts SplashPresenter.
 * onCreate injects the presenter and binds the logo view. It sets Const.ORDER_COMPLETE when an
 * order_id extra is present and stores any jack_id extra in Hawk. It then passes the stored intro
 * flag to the presenter before calling resume. The presenter reports back through LoadView:
 * showMsg shows a long toast, and exit finishes the activity. onDestroy releases the presenter and
 * the view binding.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.appevents.AppEventsLogger;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.Const;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.SplashPresenter;
import com.obrolin.charger.view.LoadView;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements LoadView {

    @Inject
    SplashPresenter presenter;
    private Unbinder bind;
    @BindView(R.id.img_logo_splash)
    ImageView img_logo_splash;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Injection runs before binding, and the presenter is used only after both have run.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (!TextUtils.isEmpty(getIntent().getStringExtra("order_id"))) {
            Const.ORDER_COMPLETE = true;
        }
        String stringExtra = getIntent().getStringExtra("jack_id");
        if (!TextUtils.isEmpty(stringExtra)) {
            Hawk.put("jack_id", stringExtra);
        }
        // The intro flag defaults to true when nothing is stored. A stored value must be a
        // Boolean, or the cast below throws.
        Object o = Hawk.get("intro");
        boolean intro = true;
        if (o != null) {
            intro = (boolean) o;
        }

        // DiskCacheStrategy.NONE loads the launcher icon without writing a disk cache entry.
        Glide.with(this).load(R.mipmap.ic_launcher_v2).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_logo_splash);
        // With no presenter, the screen only shows the logo and logs the launch event.
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.setIntro(intro);
            presenter.resume();
        }

        AppEventsLogger.newLogger(this).logEvent("Launch App");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        if(bind!=null){
            bind.unbind();
        }
        bind=null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public void initView() {

    }

    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }
}
