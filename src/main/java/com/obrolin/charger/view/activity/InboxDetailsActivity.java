/*
 * Shows one in-app notification received in the "DATA" intent extra. A header image in a
 * collapsing app bar is sized to the image's aspect ratio, the content goes in a WebView, and a
 * link button is shown when there is a link. Opening an unread record asks the presenter to mark
 * it read, and updateSucc then marks it read locally. When the local content file is missing, the
 * remote content URL is shown and a download starts; a bus event later rebuilds the views, which
 * load the local file once it exists. The delete menu item asks the presenter to delete by id, and
 * deleteByIdSucc removes the local record and closes the screen.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.obrolin.charger.R;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.utils.AppBarStateChangeListener;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.ScreenUtil;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.MessageEvent;
import com.obrolin.charger.view.InboxView;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class InboxDetailsActivity extends BaseActivity implements InboxView {

    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.btn_line)
    TextView btnLine;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * The record on screen. It is replaced on each bus refresh, and it is the record the read and
     * delete callbacks update locally.
     */
    private InAppNotificationModelEx modelEx;
    private String subTitle;
    private String contentPath;
    private String imagePath;
    private String lineUrl;
    @Inject
    InboxPresenter presenter;
    /**
     * Subscription to the shared bus, disposed in onDestroy so that events stop reaching this
     * screen.
     */
    private Disposable eventDisposable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox_details);
        // Must run before the presenter check below, since injection is what sets presenter.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        ButterKnife.bind(this);

        if (presenter != null) {
            this.presenter.setView(this);
            this.presenter.resume();
        }

        // The record arrives serialized in the "DATA" extra. When the extra is absent, the copies
        // below stay null and no read request is sent.
        modelEx = (InAppNotificationModelEx) getIntent().getSerializableExtra("DATA");
        if (modelEx != null) {
            Log.e("DATA", modelEx.toString());
            // These four values are copied here. A refresh from initEvent replaces modelEx and
            // contentPath, not the other three.
            subTitle = modelEx.getContentTitle();
            contentPath = modelEx.getLocalUrl();
            imagePath = modelEx.getImageUrl();
            lineUrl = modelEx.getLinkUrl();
            // 未读时调用已读接口
            if (Boolean.FALSE.equals(modelEx.getReaded())) {
                // Boolean.FALSE.equals means a null read flag sends no request; only an explicit
                // false does.
                presenter.updateUserInAppNotificationByInAppNotificationId(modelEx.getId());
            }
        }



        // The views are built before the bus subscription starts, and that first build may already
        // start a download.
        initViews();
        initEvent();
    }

    @Override
    public void initView() {

    }

    @Override
    public void getListSucc(List<InAppNotificationModelEx> list) {

    }

    @Override
    protected void onDestroy() {
        if (eventDisposable != null) {
            eventDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initEvent() {
        // On INBOX_DOWN from the shared bus, the record and its content path are reloaded by id
        // and the views are rebuilt. This lets a finished download be shown. A finishing or
        // destroyed screen, whose record may be deleted, ignores it.
        Observable<MessageEvent> Event = RxBus.getDefault().toObservable(MessageEvent.class);
        if (Event != null) {
            // Work is subscribed on the io scheduler but delivered on the main thread, so onNext
            // can touch views directly.
            eventDisposable = Event.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<MessageEvent>() {
                @Override
                public void onNext(@NonNull MessageEvent messageEvent) {
                    if (messageEvent != null && messageEvent.getType() == MessageEvent.TYPE.INBOX_DOWN
                            && !isFinishing() && !isDestroyed()) {
                        modelEx = presenter.findInboxDBId(modelEx.getId());
                        contentPath = modelEx.getLocalUrl();
                        initViews();
                    }

                }

                // Errors are dropped. An observer gets no further events after onError, so
                // refreshes stop from then on.
                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    private void initViews() {
        // Both sizes are floats, so the ratio below is computed without integer truncation.
        float screenWid = getResources().getDisplayMetrics().widthPixels;
        float screenHei = getResources().getDisplayMetrics().heightPixels;

        //计算图片大小
        String localImageUrl = modelEx.getLocalImageUrl();

        int barHeight = 0;
        if (!TextUtils.isEmpty(localImageUrl)) {
            int[] wh = Util.getImageWidthHeight(localImageUrl);
            float imgWidth = wh[0];
            float imgHeight = wh[1];
            // The header height keeps the image's aspect ratio at full screen width. For example,
            // a 720x480 image on a 1080-pixel-wide screen gives 1080 / 720 * 480 = 720 pixels.
            barHeight = (int) (screenWid / (imgWidth * 1.0) * (imgHeight * 1.0));
        }

        // With no local image, or a computed height of zero or less, the header falls back to 180
        // dp converted to pixels.
        if (barHeight <= 0) {
            barHeight = ScreenUtil.dip2px(getApplicationContext(), 180);
        }
        CoordinatorLayout.LayoutParams linearParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
        linearParams.height = barHeight;
        setSupportActionBar(toolbar);

        // The button is only ever made visible here. With no link, it keeps the visibility set in
        // the layout.
        if (!TextUtils.isEmpty(lineUrl)) {
            btnLine.setVisibility(View.VISIBLE);
            btnLine.setText(modelEx.getButtonTitle());
        }

        // The web view takes the screen height left under the header. For example, a 1920-pixel
        // screen with a 720-pixel header gives it 1200.
        webview.getLayoutParams().height = (int) screenHei - barHeight - 0;

        toolbar.setNavigationIcon(R.drawable.arrow_wl);
        toolbarLayout.setTitle(" ");
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        toolbarLayout.setExpandedTitleColor(Color.WHITE);

        toolbarLayout.setExpandedTitleGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        // isDown stays true for an empty content path or for a path whose file does not exist yet,
        // meaning the content still has to be fetched.
        boolean isDown = true;
        if (!TextUtils.isEmpty(contentPath)) {
            File f = new File(contentPath);
            isDown = !f.exists();
        }
        if (isDown) {
            // Meanwhile the remote content URL is shown, and a list holding just this record is
            // handed to the presenter's download.
            showWebView(webview, modelEx.getContentUrl());
            ArrayList<InAppNotificationModelEx> list = new ArrayList<>();
            list.add(modelEx);
            presenter.download(list);
        } else {
            // The local copy is loaded through a file URL, which the file access enabled in
            // showWebView permits.
            showWebView(webview, "file://" + contentPath);
        }
        // Glide rejects a destroyed activity, so the image load is skipped in that case.
        if (!isDestroyed()) {
            setImgBg(imagePath, img);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // type remembers the last state handled, so the middle-state branch runs once each time
        // the bar enters that state, not on every callback while the bar stays there.
        appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            int scrollRange = -1;
            int type = 0;

            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, int offset) {
                if (state == State.EXPANDED) {
                    type = 1;
                    // Eight hex digits are read with alpha first, and an alpha of 00 makes the
                    // toolbar fully transparent over the image.
                    toolbar.setBackgroundColor(Color.parseColor("#00D8C6BC"));
                    llBottom.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    toolbarLayout.setTitle(subTitle);
                    toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    // The image is reloaded because collapsing replaces its background with a
                    // plain color.
                    setImgBg(imagePath, img);
                } else if (state == State.COLLAPSED) {
                    type = 2;
                    toolbar.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                    llBottom.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                    toolbarLayout.setTitle(subTitle);
                    toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    img.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

                } else if (type != 3) {
                    // Any state other than fully expanded or collapsed lands here. It gets the
                    // expanded look, except that the title is not set again.
                    type = 3;
                    toolbar.setBackgroundColor(Color.parseColor("#00D8C6BC"));
                    toolbarLayout.setExpandedTitleColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                    llBottom.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                    setImgBg(imagePath, img);
                }


                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
            }
        });
    }

    private void setImgBg(String imagePath, final ImageView view) {
        // The loaded drawable becomes the view's background rather than its image content.
        Glide.with(this).load(imagePath).into(new ViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(@android.support.annotation.NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // The load finishes asynchronously and may complete after the screen has been
                // destroyed.
                if (!isDestroyed()) {
                    view.setBackground(resource.getCurrent());
                }
            }
        });
    }

    @Override
    public void updateSucc(String msg) {
        Toasty.info(getApplicationContext(), msg).show();
        // Runs after the mark-read request sent from onCreate succeeds, and marks the same record
        // read in the local store.
        presenter.readDB(modelEx);
    }

    @Override
    public void deleteByIdSucc(String msg) {
        // Once the presenter reports the delete by id succeeded, the local record is removed and
        // the screen closes.
        presenter.deleteDB(modelEx);
        finish();
    }

    @Override
    public void deleteSucc(String msg) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.inbox_menu, menu);
        // The delete item is handled through the toolbar's own listener. Returning false leaves
        // the click open to other handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.menu1) {
                    // The delete request uses the id of the record currently held, which may be
                    // the one reloaded by a bus refresh.
                    presenter.deleteUserInAppNotificationByInAppNotificationId(modelEx.getId());
                }
                return false;
            }
        });
        return true;
    }

    private void showWebView(WebView webview, String contentUrl) {
        webview.setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();
        // JavaScript is enabled for the loaded content, and file access is allowed further down
        // for local copies.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        //不使用缓存:
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webview.loadUrl(contentUrl);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A null URL returns false, leaving the load to the WebView itself.
                if (url == null) {
                    return false;
                }
                try {
                    // 以下固定写法
                    if (url.startsWith("http:") || url.startsWith("https:") ) {
                        // http and https links load inside this same WebView.
                        view.loadUrl(url);
                        return true;
                    }
                    // 其他协议交给外部应用处理
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // Any other scheme goes to an outside app through ACTION_VIEW. If no app can
                    // take it, startActivity throws, the catch returns false, and the WebView
                    // handles the URL itself.
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        });
    }

    @OnClick(R.id.btn_line)
    public void onClickLine() {
        // Opens lineUrl with a VIEW intent. The button is made visible only when lineUrl is
        // non-empty.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(lineUrl);
        intent.setData(content_url);
        startActivity(intent);
    }

}
