/*
 * Shows the app's about screen. Views are bound, the version label is filled once during onCreate,
 * the back icon closes the screen, and the binding is released in onDestroy.
 */
package com.obrolin.charger.view.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obrolin.charger.R;

/**
 * About screen: the app's name and installed version.
 */
public class AboutActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    TextView tvVersion;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding needs the layout set first, and initView must come after binding because it
        // writes to tvVersion.
        bind = ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        // The version is the manifest's versionName; an unknown version leaves the label empty.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package only leaves versionName null; the screen still opens.
            e.printStackTrace();
        }
        if (versionName != null) {
            tvVersion.setText(versionName);
        }
    }

    @OnClick(R.id.img_back_setting)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife's unbind throws if it is run twice, so the null check and reset keep it to a
        // single call.
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
