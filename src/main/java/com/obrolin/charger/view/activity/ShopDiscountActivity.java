/*
 * Shows a discount page with a collapsing header image above a web view. The title, image URL and
 * page URL come from intent extras. onCreate starts a background download of the image, and setup
 * waits for it: onPostExecute stores the file and only then calls initView. initView sizes the app
 * bar from the image's aspect ratio, sets up the toolbar title and colours, and loads the page
 * into a web view that fills the rest of the screen.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obrolin.charger.R;
import com.obrolin.charger.utils.AppBarStateChangeListener;
import com.obrolin.charger.utils.ScreenUtil;
import com.obrolin.charger.utils.Util;

import java.io.File;

import net.opacapp.multilinecollapsingtoolbar.CollapsingToolbarLayout;

public class ShopDiscountActivity extends BaseActivity{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.discount_content)
    WebView tvContent;
    /**
     * subTitle, imageUrl and url stay null when there is no intent or the matching extra is
     * missing. A null url skips loading the page.
     */
    private String subTitle;
    private String imageUrl;
    /**
     * These are the extra keys a caller must use to pass the title, image URL and page URL.
     */
    public static final String TITLE = "title";
    public static final String IMAGE = "image";
    private String url;
    public static final String WEB_URL = "url";
    /**
     * Set on the UI thread by FilesizeTask just before initView reads it. It is null if the
     * download failed.
     */
    private File topImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_discount);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        if (intent != null) {
            subTitle = intent.getStringExtra(TITLE);
            imageUrl = intent.getStringExtra(IMAGE);
            url = intent.getStringExtra(WEB_URL);
        }
        // initView runs once FilesizeTask has downloaded the top image off the UI thread.
        new FilesizeTask().execute(imageUrl);
    }

    @Override
    public void initView() {
        // i keeps the height computed from the image. It stays 0 when there is no file, which
        // selects the fallback height below.
        int i = 0;
        float screenWidth = getResources().getDisplayMetrics().widthPixels;
        float screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = 0;
        try {
            // The downloaded top image sizes the app bar from its aspect ratio
            File file = topImage;
            if (file != null && !TextUtils.isEmpty(file.getAbsolutePath())){
                int[] imageWidthHeight = Util.getImageWidthHeight(file.getAbsolutePath());
                // The image is scaled to the full screen width. For example, a 1080 px screen and
                // a 540x300 image give a ratio of 2.0 and a height of 600.
                double ratio = screenWidth / (imageWidthHeight[0] * 1.0);
                height = (int)(imageWidthHeight[1] * 1.0 * ratio);
                i = height;
            }
            // If there is no image, or the computed height is zero or negative, the header gets a
            // fixed 180 dip, converted to pixels by ScreenUtil.
            if (0 >= i){
                height = ScreenUtil.dip2px(getApplicationContext(), 180.0f);
            } else {
                height = i;
            }
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appbarLayout.getLayoutParams();
            layoutParams.height = height;
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.arrow_wl);
            collapsingToolbarLayout.setTitle(subTitle);
            collapsingToolbarLayout.setCollapsedTitleTextColor(0xFFFFFFFF);
            collapsingToolbarLayout.setExpandedTitleColor(0xFFFFFFFF);
            ViewGroup.LayoutParams params = tvContent.getLayoutParams();
            // The web view gets the screen height minus the header. For example, 1920 - 600 = 1320
            // px.
            params.height = (int) screenHeight - height;
            Util.loadImage(activity(), ivTop, imageUrl, R.drawable.image_placeholder, true, false);
            // The toolbar is see-through when fully expanded (alpha 00) and opaque when fully
            // collapsed. In states between the two, it keeps the last colour set.
            appbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
                @Override
                public void onStateChanged(AppBarLayout appBarLayout, State state, int i) {
                    if (state == State.EXPANDED) {
                        toolbar.setBackgroundColor(Color.parseColor("#00D8C6BC"));
                    }else if (state == State.COLLAPSED){
                        toolbar.setBackgroundColor(Color.parseColor("#D8C6BC"));
                    }
                }
            });

            toolbar.setNavigationOnClickListener(view -> finish());

            // The title is shown only when the bar is fully collapsed, that is when scrollRange
            // plus the offset equals 0. For example, a range of 400 and an offset of -400.
            // Otherwise the title is a blank space. isShow stops the blank title from being set
            // again on every offset change.
            appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                boolean isShow = true;
                int scrollRange = -1;
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                    // The total scroll range is read on the first offset callback, once layout has
                    // measured it, and is then cached.
                    if (scrollRange == -1){
                        scrollRange = appBarLayout.getTotalScrollRange();
                    }
                    if (scrollRange + i == 0){
                        collapsingToolbarLayout.setTitle(subTitle);
                        isShow = true;
                    } else if (isShow) {
                        collapsingToolbarLayout.setTitle(" ");
                        isShow = false;
                    }
                }
            });
            if (url != null) {
                showWebView(tvContent, url);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads the header image as a file off the UI thread. It then hands the result back to
     * initView on the UI thread.
     */
    class FilesizeTask extends AsyncTask<String,Void,File> {

        @Override
        protected File doInBackground(String... params) {
            try {
                // Glide's asFile fetches the image into its cache and returns the file. get
                // blocks, which is allowed only because this runs in doInBackground.
                return Glide.with(context())
                        .asFile()
                        .load(imageUrl)
                        .submit()
                        .get();
            } catch (Exception e) {
                // Any failure gives null, so initView falls back to the fixed header height.
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            topImage = file;
            // onPostExecute runs on the UI thread, so initView can change views here.
            initView();
        }

    }

    private void showWebView(WebView webView, String info) {
        webView.setVisibility(View.VISIBLE);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled for the page. File access, and access from file URLs, is turned
        // off below.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each visit fetch the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setUseWideViewPort(true);
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(info);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
                if (urlNewString == null) {
                    return false;
                }
                try {
                    // http and https links stay in this web view. Any other scheme is handed to
                    // the system as an ACTION_VIEW intent.
                    if (urlNewString.startsWith("http:") || urlNewString.startsWith("https:")) {
                        view.loadUrl(urlNewString);
                        return true;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlNewString));
                    // BROWSABLE limits the targets to activities that accept links from a browser.
                    // Clearing the component and selector makes the system resolve the target from
                    // the URI alone.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                    return true;
                } catch (Exception e) {// no app may handle the url's scheme
                    // Returning false when no app takes the link lets the web view try to load it
                    // itself.
                    return false;
                }

            }
        });
    }
}
