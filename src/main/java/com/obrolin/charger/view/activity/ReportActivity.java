/*
 * Shows the report form for a charging device, in one of two modes chosen by the "type" extra.
 * onCreate injects the presenter and binds the views. It then gives the presenter this view, the
 * type and the order_id, and calls resume. The ReportView callbacks initView, showMsg, render and
 * exit let the presenter drive the screen. A picked photo and a scanned cabinet id come back
 * through onActivityResult: the photo path goes to the presenter, and the cabinet id is kept here
 * until submit.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.ReportPresenter;
import com.obrolin.charger.utils.SpaceItemDecoration;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.ReportView;

import java.util.ArrayList;

import javax.inject.Inject;

import me.iwf.photopicker.PhotoPicker;

public class ReportActivity extends BaseActivity implements ReportView {
    @Inject
    ReportPresenter presenter;

    @BindView(R.id.tv_title_report)
    TextView tv_title;
    @BindView(R.id.tv_toast_report)
    TextView tv_toast;
    @BindView(R.id.rv_report)
    RecyclerView rv_report;

    @BindView(R.id.img_report)
    ImageView img_report;
    @BindView(R.id.img_id_report)
    ImageView img_id_report;
    @BindView(R.id.tv_id_report)
    TextView tv_id_report;
    @BindView(R.id.edit_comment_report)
    EditText edit_comment;
    @BindView(R.id.edit_email_report)
    EditText edit_email;
    @BindView(R.id.img_email_report)
    ImageView img_email_report;
    @BindView(R.id.img_right_report)
    ImageView img_right;
    @BindView(R.id.ll_pic_container)
    View ll_pic_container;

    private Unbinder bind;
    /**
     * Comes from the intent in onCreate and defaults to 0; 0 shows the photo form, and any other
     * value hides it.
     */
    private int type;
    /**
     * Set only by a successful ScanActivity result, so it stays null until a scan returns.
     */
    private String cabinetId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Injection must come before the presenter null check below. Binding follows
        // setContentView, so the views exist when ButterKnife looks for them.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // If injection left presenter null, no data loads and type keeps its default of 0.
        if (presenter != null) {
            presenter.setLoadView(this);
            type = getIntent().getIntExtra("type", 0);
            int order_id = getIntent().getIntExtra("order_id", 0);
            presenter.setParame(type, order_id);
            presenter.resume();
        }
    }

    @OnClick(R.id.img_report)
    public void toAdd() {
        // Asks for a single photo, with the camera allowed. The result arrives in onActivityResult
        // under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @OnClick(R.id.img_back_report)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.tv_set_default)
    public void setDefault() {
        String mail = edit_email.getText().toString();
        // An empty address and an invalid one each get their own prompt, so only an address that
        // passes Util.isValidEmail reaches updateUser.
        if (TextUtils.isEmpty(mail)) {
            showMsg(getResources().getString(R.string.input_email));
            return;
        }
        if (!Util.isValidEmail(mail)) {
            showMsg(getResources().getString(R.string.input_correct_email));
            return;
        }
        presenter.updateUser(null, mail);
    }

    @OnClick(R.id.tv_submit_report)
    public void toSubmit() {
        // Sends the raw field text without checking it here; cabinetId is null if nothing has been
        // scanned.
        presenter.submit(cabinetId, edit_comment.getText().toString(), edit_email.getText().toString());
    }

    @OnClick(R.id.rv_id_report)
    public void toScan() {
        Intent intent = new Intent(this, ScanActivity.class);
        // With get_device_id set, ScanActivity returns the scanned id through setResult instead of
        // opening an order screen. The result is matched in onActivityResult by request code 234.
        intent.putExtra("get_device_id", true);
        startActivityForResult(intent, 234);
    }

    @Override
    public void initView() {
        Resources res = getResources();
        // Only type 0 loads the camera image into img_report; other types hide the photo container
        // and the toast, and swap the title and comment hint.
        if (type == 0) {
            tv_title.setText(res.getString(R.string.fault_charge));

            Glide.with(this).load(R.drawable.camera).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_report);
        }
        else {
            tv_title.setText(res.getString(R.string.still_charge));
            edit_comment.setHint(res.getString(R.string.comment));
            tv_toast.setVisibility(View.GONE);
            ll_pic_container.setVisibility(View.GONE);
        }
        Glide.with(this).load(R.drawable.arrow_l).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_right);
        Glide.with(this).load(R.drawable.scan_green).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_id_report);
        tv_id_report.setText(res.getString(R.string.enter_charge_id));
        Glide.with(this).load(R.drawable.email).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_email_report);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_report.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(20);
        decoration.setFlag(false);
        rv_report.setNestedScrollingEnabled(false);
        rv_report.addItemDecoration(decoration);
        rv_report.setHasFixedSize(true);
        // The adapter comes from the presenter, so presenter must be non-null whenever initView
        // runs.
        rv_report.setAdapter(presenter.getAdapter());
    }

    @Override
    public void showMsg(String msg) {
        // The literal "1" is a signal, not a message: it opens BaseActivity's dialog instead of
        // showing a toast.
        if ("1".equals(msg)) {
            showDialog(this);
            return ;
        }

        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        // Returns the application component's context, not this activity; activity() below
        // supplies the activity itself.
        return getApplicationComponent().context();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Only the first picked path is used. Null data or an empty list leaves both the
                // shown image and the presenter's file unchanged.
                if (photos != null && photos.size() > 0) {
                    String path = photos.get(0);
                    Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_report);
                    presenter.setFile(path);
                }
            }
        }

        if (resultCode == RESULT_OK && requestCode == 234) {
            if (data != null) {
                String cabinet_id = data.getStringExtra("cabinet_id");
                cabinetId = cabinet_id;
                // The label is the device_id string, a space, then the id. A missing id extra
                // shows the label and the space only, and it sets cabinetId to null.
                tv_id_report.setText(getResources().getString(R.string.device_id) + " " + (cabinet_id == null ? "" : cabinet_id));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        // Drops the inherited dialog references after the presenter is destroyed.
        loadDialog = null;
        logoutDialog = null;

        if (bind != null) {
            // unbind throws if called twice; nulling bind afterwards keeps this to a single call.
            bind.unbind();
        }
        bind = null;
    }

    @Override
    public void render(String data) {
        // Puts the string the presenter supplies into the email box.
        edit_email.setText(data);
    }

    @Override
    public Activity activity() {
        return this;
    }
}
