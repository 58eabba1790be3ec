/*
 * Runs the camera QR scanner and routes each decoded result. onStart asks for the camera
 * permission if it is missing and starts the camera; onStop stops it, and a tap toggles the
 * flashlight. A result containing COFFEE_URL goes through the presenter to CoffeeActivity.
 * Otherwise the id and type query parameters are read. When the screen was opened with
 * get_device_id, the id goes back to the caller; if not, type "4" opens CubeOrderActivity and any
 * other type opens PowerBankOrderActivity. Results from CoffeeActivity with code 100 pass back to
 * this screen's caller.
 */
package com.obrolin.charger.view.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.CoffeePresenter;
import com.obrolin.charger.view.LoadView;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, EasyPermissions.PermissionCallbacks, LoadView {

    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.img_icon_scan)
    ImageView img_icon_scan;

    /**
     * Starts false and flips on each light tap; it is not reset when the camera stops.
     */
    private boolean isOpen;
    private Unbinder bind;

    @Inject
    CoffeePresenter presenter;

    private static final int REQUEST_CODE_QRCODE_PERMISSIONS = 1;
    /**
     * Matched with contains on the whole scanned text, so a result with this text anywhere takes
     * the coffee path.
     */
    protected static final String COFFEE_URL = "coffee.shop.example";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        bind = ButterKnife.bind(this);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // The is_umbrella extra, false by default, chooses which header icon to show.
        if (getIntent().getBooleanExtra("is_umbrella", false)) {
            Glide.with(this).load(R.drawable.brella).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_icon_scan);
        }
        else {
            Glide.with(this).load(R.drawable.icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_icon_scan);
        }
        zxingview.setDelegate(this);
        zxingview.startSpot();
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @OnClick(R.id.rv_light)
    public void toOpen() {
        isOpen = !isOpen;
        if (isOpen) {
            zxingview.openFlashlight();
        } else {
            zxingview.closeFlashlight();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The permission request does not block. The camera starts right after it, and
        // onPermissionsGranted starts it again if access is granted later.
        requestCodeQRCodePermissions();
        zxingview.startCamera();
        zxingview.startSpot();
        zxingview.showScanRect();
    }

    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop.
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The scanner view is released first, then the bindings are cleared.
        zxingview.onDestroy();

        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied. When access is granted, it also reruns methods annotated with this
        // request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_CODE_QRCODE_PERMISSIONS)
    private void requestCodeQRCodePermissions() {
        String[] perms = {Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "", REQUEST_CODE_QRCODE_PERMISSIONS, perms);
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null result is ignored. Any exception from parsing or navigation is printed, and the
        // scanner stays open without finishing.
        if (result != null) {
            try {
                Uri parse = Uri.parse(result);
                // For example, a query holding id=A1 and type=4 gives cabinet_id "A1" and type
                // "4", which leads to CubeOrderActivity.
                String cabinet_id = parse.getQueryParameter("id");
                String type = Uri.parse(result).getQueryParameter("type");

                if (result.contains(COFFEE_URL)) {
                    vibrate();

                    // The presenter gets the full scanned text. When it calls back, the data is
                    // serialised with Gson into the DATA extra, and CoffeeActivity starts with
                    // request code 1. The scanner does not finish here; onActivityResult closes
                    // it.
                    presenter.getUserPendingOrder(result, (data) -> {
                        String json = new Gson().toJson(data);

                        Intent intent = new Intent(ScanActivity.this, CoffeeActivity.class);
                        intent.putExtra("DATA", json);
                        startActivityForResult(intent, 1);
                        return null;
                    });
                }
                else {
                    // A non-coffee result without a type does nothing: no vibration and no finish.
                    if (TextUtils.isEmpty(type)) {
                        return;
                    }

                    vibrate();

                    // The launching intent is reused as the result, so the caller's own extras
                    // return alongside cabinet_id. That id is null if the query had none.
                    Intent intent = getIntent();
                    if (intent.getBooleanExtra("get_device_id", false)) {
                        intent.putExtra("cabinet_id", cabinet_id);
                        setResult(RESULT_OK, intent);
                    } else {
                        if ("4".equals(type)) {
                            Intent intentCube = new Intent(ScanActivity.this, CubeOrderActivity.class);
                            intentCube.putExtra("cabinet_id", cabinet_id);
                            intentCube.putExtra("type", type);
                            startActivity(intentCube);
                        } else {
                            Intent intentBank = new Intent(ScanActivity.this, PowerBankOrderActivity.class);
                            intentBank.putExtra("cabinet_id", cabinet_id);
                            intentBank.putExtra("type", type);
                            startActivity(intentBank);
                        }
                    }
                    // The screen closes on both paths; with get_device_id, the caller receives
                    // RESULT_OK.
                    finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    private void vibrate() {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds to confirm the scan was accepted.
        vib.vibrate(200);
    }

    @Override
    public void onPermissionsGranted(int i, List<String> list) {
        // Sets the delegate again and restarts the camera, the spotting and the scan frame once
        // access is granted.
        zxingview.setDelegate(this);
        zxingview.startSpot();
        zxingview.startCamera();
        zxingview.showScanRect();
    }

    @Override
    public void onPermissionsDenied(int i, List<String> list) {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.img_back_scan)
    public void toBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result closes the scanner. Only code 100 is forwarded; otherwise the result
        // stays as it was, RESULT_CANCELED by default.
        if (resultCode == 100) {
            setResult(resultCode, data);
        }
        finish();
    }

    @Override
    public void error(String msg, int res) {
        // Runs the base error handling, then closes the scanner.
        super.error(msg, res);
        finish();
    }
}
