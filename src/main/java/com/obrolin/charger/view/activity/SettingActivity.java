/*
 * Shows the settings screen, with rows for about, terms, privacy policy, update check and logout.
 * onCreate inflates the layout, injects the presenter, binds the row views and then attaches this
 * activity to the presenter as its LoadView. initView fills each row, which is built from one
 * shared row layout, with a title and an icon. Row taps either navigate, ask the presenter for the
 * version, or confirm logout through a dialog that is created once. onDestroy releases the
 * presenter, the dialog and the view bindings in that order.
 */
package com.obrolin.charger.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.SettingPresenter;
import com.obrolin.charger.view.LoadView;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingActivity extends BaseActivity implements LoadView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.layout_contact)
    View layout_contact;
    @BindView(R.id.layout_terms)
    View layout_terms;
    @BindView(R.id.layout_policy)
    View layout_policy;
    @BindView(R.id.layout_update)
    View layout_update;
    @BindView(R.id.layout_log_out)
    View layout_log_out;

    @Inject
    SettingPresenter presenter;

    private Unbinder bind;
    private SweetAlertDialog alertDialog;
    private String contact;
    private String service;
    private String policy;
    private String update;
    private String logout;
    private static final int REQUEST_CALL_PERMISSIONS = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up the row ids
        // in the content view.
        setContentView(R.layout.activity_setting);
        // The injection fills presenter. If it stays null, the guarded setup below is skipped and
        // the update row does nothing.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        if (presenter != null) {
            // The view is attached before resume so the presenter can call back into this activity
            // as soon as it starts.
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    @Override
    public void initView() {
        contact = getString(R.string.about);
        service = getString(R.string.service);
        policy = getString(R.string.policy);
        update = getString(R.string.update);
        logout = getString(R.string.log_out);
        // Each row includes the same row layout, so the icon and title are looked up inside that
        // row's view and not in the whole activity. This is how five rows can share the same child
        // ids.
        ImageView contactImgView = layout_contact.findViewById(R.id.img_head_setting);
        TextView titleStr = layout_contact.findViewById(R.id.tv_title_setting);
        titleStr.setText(contact);
        Glide.with(this)
                .load(R.drawable.icon_info)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(contactImgView);
        ImageView contactImgView1 = layout_terms.findViewById(R.id.img_head_setting);
        TextView titleStr1 = layout_terms.findViewById(R.id.tv_title_setting);
        titleStr1.setText(service);
        Glide.with(this).load(R.drawable.agreement)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(contactImgView1);
        ImageView contactImgView2 = layout_policy.findViewById(R.id.img_head_setting);
        TextView titleStr2 = layout_policy.findViewById(R.id.tv_title_setting);
        titleStr2.setText(policy);
        Glide.with(this).load(R.drawable.agreement)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(contactImgView2);
        ImageView contactImgView3 = layout_update.findViewById(R.id.img_head_setting);
        TextView titleStr3 = layout_update.findViewById(R.id.tv_title_setting);
        TextView version = layout_update.findViewById(R.id.tv_version_setting);
        titleStr3.setText(update);
        // The version label is a fixed string set here, and it is shown only on the update row, at
        // the setVisibility call below.
        version.setText("1.74");
        Glide.with(this).load(R.drawable.update)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(contactImgView3);
        version.setVisibility(View.VISIBLE);
        ImageView contactImgView4 = layout_log_out.findViewById(R.id.img_head_setting);
        TextView titleStr4 = layout_log_out.findViewById(R.id.tv_title_setting);
        titleStr4.setText(logout);
        Glide.with(this).load(R.drawable.logout)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(contactImgView4);
    }

    @Override
    public void showMsg(String msg) {
        Toast.makeText(context(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application context from the component, so toasts from showMsg do not hold a
        // reference to this activity.
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @OnClick(R.id.img_back_setting)
    public void toBack() {
        // Back goes to the main screen explicitly, then finishes, so it does not depend on what is
        // below this activity in the stack. onBackPressed does the same.
        if (navigator != null) {
            navigator.toMainActivity(this);
        }
        finish();
    }

    @OnClick(R.id.layout_contact)
    public void toContact() {
        if (navigator != null) {
            navigator.toAboutActivity(this);
        }
    }

    @AfterPermissionGranted(REQUEST_CALL_PERMISSIONS)
    private void requestCallPermissions() {
        // The CALL_PHONE permission is requested with an empty rationale only when it is not
        // already granted. The result arrives in onPermissionsGranted or onPermissionsDenied.
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "", REQUEST_CALL_PERMISSIONS, perms);
        }
    }

    @OnClick(R.id.layout_terms)
    public void toTerms() {
        if (navigator != null) {
            // The row title is reused as the web page title.
            navigator.toBaseWebView(this, service, "http://www.charger-app.example/terms-of-use/");
        }
    }

    @OnClick(R.id.layout_policy)
    public void toPolicy() {
        if (navigator != null) {
            navigator.toBaseWebView(this, policy, "http://www.charger-app.example/privacy-policy");
        }
    }

    @OnClick(R.id.layout_update)
    public void toUpdate() {
        // presenter is null after onDestroy, or if injection did not set it, so a late tap is
        // ignored.
        if (presenter == null) return;
        presenter.getVersion();
    }

    @OnClick(R.id.layout_log_out)
    public void toLogout() {
        // The dialog is built once and then reused. Later taps show it again only if it is hidden,
        // so repeated taps never stack dialogs.
        if (alertDialog == null) {
            Resources resources = getResources();
            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);

            alertDialog.setTitleText(resources.getString(R.string.log_out))
                    .setContentText(resources.getString(R.string.ask_logout))
                    .setCancelText(resources.getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmText(resources.getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // The dialog is dismissed before logout starts, so it is not left on
                            // screen while the presenter works.
                            sweetAlertDialog.dismiss();
                            presenter.logout();
                        }
                    })
                    .show();
        } else {
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed before the reference is dropped, so it can release its work
        // and its hold on this view.
        if (presenter != null) presenter.destroy();
        presenter = null;
        // A dialog still showing is dismissed, so its window is not left attached to the destroyed
        // activity.
        if (alertDialog != null && alertDialog.isShowing()) alertDialog.dismiss();
        alertDialog = null;
        loadDialog = null;
        // Unbinding comes last and nulls the bound row fields. A second onDestroy path cannot
        // unbind twice, because bind is set to null afterwards.
        if (bind != null) bind.unbind();
        bind = null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Uri number = Uri.parse("tel:5550100000");
        // ACTION_DIAL opens the dialer with the number filled in. The user still has to start the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, number);
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showMsg("You need to grant call phone permission");
    }

    @Override
    public void onBackPressed() {
        // As in toBack, the main screen is opened explicitly before this screen finishes.
        if (navigator != null) {
            navigator.toMainActivity(this);
        }
        finish();
    }
}
