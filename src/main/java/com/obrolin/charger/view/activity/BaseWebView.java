package com.obrolin.charger.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;

/**
 * Shows one web page. The "TYPE" extra is the title and the "URL" extra the page; links open in
 * the same WebView.
 */
public class BaseWebView extends BaseActivity {

    @BindView(R.id.tv_title_web)
    TextView tv_title_web;
    @BindView(R.id.webview)
    WebView webview;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_web_view);
        bind = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        tv_title_web.setText(getIntent().getStringExtra("TYPE"));
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Without a client, a link would leave the app for the browser.
        webview.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("URL");
        if (url != null) {
            webview.loadUrl(url);
        }
    }

    @OnClick(R.id.img_back_web)
    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
