/*
 * Shows and edits the user's profile: avatar, name, phone, email, birth year and gender. onCreate
 * injects the presenter, binds the views and registers this activity as the presenter's view.
 * initView looks up the views inside each row, and render fills them from a UserModel.DataBean, so
 * render needs initView to have run first. Edits come from dialogs, a year picker and two gender
 * buttons, and each accepted value goes to a matching presenter update method. The avatar path is
 * kept locally in Hawk under "user_avatar": onActivityResult writes it after a photo is picked,
 * and initView reads it back.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.presenter.PortraitPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.PortraitView;
import com.obrolin.charger.view.dialog.SelectYearDialog;
import com.velravik.rest.enums.UserGender;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import me.iwf.photopicker.PhotoPicker;

import tourguide.tourguide.TourGuide;

/**
 * Its PortraitView overrides (initView, render, exit, context, activity, showMsg) are the view
 * side of the presenter registered in onCreate.
 */
public class PortraitActivity extends BaseActivity implements PortraitView {
    private TextView tv_content_name;
    private TextView tv_content_phone;
    private TextView tv_content_email;
    private TextView tv_content_age;
    /**
     * Each input field and dialog pair is created on the first tap and then reused, so each dialog
     * is built once per activity.
     */
    private EditText nameInput;
    private EditText emailInput;
    private AlertDialog nameDialog;
    private AlertDialog emailDialog;

    @Inject
    PortraitPresenter presenter;

    private ImageView img_avatar;
    private Unbinder bind;
    private Button btnMale;
    private Button btnFemale;
    /**
     * Mirrors the selected gender tab; both switchTab and render set it.
     */
    private UserGender userGender;
    private TourGuide fillPhone;
    private View img_r_phone;
    /**
     * Null until render supplies a year or the user picks one; it is passed to SelectYearDialog as
     * its starting value.
     */
    private Integer birthYear;
    /**
     * Created lazily in onResume, then disposed and cleared in onDestroy.
     */
    @Nullable
    private CompositeDisposable disposable;

    @BindView(R.id.layout_avatar_portrait)
    View layout_avatar_portrait;
    @BindView(R.id.layout_name_portrait)
    View layout_name_portrait;
    @BindView(R.id.layout_phone_portrait)
    View layout_phone_portrait;
    @BindView(R.id.layout_email_portrait)
    View layout_email_portrait;
    @BindView(R.id.layout_birthday)
    View layout_birthday;
    @BindView(R.id.layout_select_sex)
    View layout_select_sex;
    @BindView(R.id.btn_update_profile)
    Button btn_update_profile;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_portrait);

        // Injection must come before the presenter check below, since only this call fills
        // presenter.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Binding after setContentView lets ButterKnife find the layout's views; onDestroy
        // releases the returned Unbinder.
        this.bind = ButterKnife.bind(this);
        // If injection left presenter null, no view is registered and resume is not called.
        if (presenter != null) {
            presenter.setLoadView(this);

            presenter.resume();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The check keeps one container across repeated resumes instead of replacing it each time.
        if (this.disposable == null) {
            this.disposable = new CompositeDisposable();
        }
    }

    @Override
    public void initView() {
        // Every row layout reuses the same child ids (tv_title_portrait, tv_content_portrait), so
        // each lookup is scoped to its row's parent view rather than the activity.
        Resources resources = getResources();
        TextView tv_title_portrait = layout_avatar_portrait.findViewById(R.id.tv_title_portrait);
        img_avatar = layout_avatar_portrait.findViewById(R.id.img_user_header_portrait);
        tv_title_portrait.setText(resources.getString(R.string.portrait));
        img_avatar.setVisibility(View.VISIBLE);
        String mImageKey = "user_avatar";
        // Hawk returns null for a missing key; a stored value is cast to String, the type
        // onActivityResult writes.
        Object objectValue = Hawk.get(mImageKey);
        String entry;
        if (objectValue != null) {
            entry = (String) objectValue;
        } else {
            entry = null;
        }

        // A missing or empty path falls back to the bundled header drawable; both loads turn off
        // disk caching.
        if (TextUtils.isEmpty(entry)) {
            Glide.with(this).load(R.drawable.header).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_avatar);
        } else {
            Glide.with(this).load(entry).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_avatar);
        }

        TextView tv_title_name = layout_name_portrait.findViewById(R.id.tv_title_portrait);
        this.tv_content_name = layout_name_portrait.findViewById(R.id.tv_content_portrait);
        tv_title_name.setText(resources.getString(R.string.name));

        TextView tv_title_phone = layout_phone_portrait.findViewById(R.id.tv_title_portrait);
        this.tv_content_phone = layout_phone_portrait.findViewById(R.id.tv_content_portrait);
        img_r_phone = layout_phone_portrait.findViewById(R.id.img_r_phone);

        tv_title_phone.setText(resources.getString(R.string.phone_number));

        TextView tv_title_email = layout_email_portrait.findViewById(R.id.tv_title_portrait);
        this.tv_content_email = layout_email_portrait.findViewById(R.id.tv_content_portrait);
        tv_title_email.setText(resources.getString(R.string.email));

        TextView tv_title_birthday = layout_birthday.findViewById(R.id.tv_title_portrait);
        // tv_content_age must be assigned here because render and the year dialog both write to
        // it.
        tv_content_age = layout_birthday.findViewById(R.id.tv_content_portrait);
        tv_title_birthday.setText("Year of Brith");
        tv_content_age.setHint("Year of Brith");

        TextView tv_title_sex = layout_select_sex.findViewById(R.id.tv_title_portrait);
        btnMale = layout_select_sex.findViewById(R.id.btn_male);
        btnFemale = layout_select_sex.findViewById(R.id.btn_female);
        tv_title_sex.setText("Gender");
        btnMale.setOnClickListener(onClickListener);
        btnFemale.setOnClickListener(onClickListener);

        // The update button is hidden because each field is sent to the presenter as soon as it is
        // edited.
        btn_update_profile.setVisibility(View.GONE);
    }

    /**
     * Both gender buttons share this listener: the tab is restyled first, then the choice is sent
     * to the presenter.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_male:
                    switchTab(true);
                    presenter.updateUserGender(UserGender.MALE);
                    break;
                case R.id.btn_female:
                    switchTab(false);
                    presenter.updateUserGender(UserGender.FEMALE);
                    break;
            }
        }
    };

    /**
     * true selects male and false selects female. For example, switchTab(false) sets userGender to
     * FEMALE, gives the female button the clicked background and white text, and gives the male
     * button primary-colour text. Only the look and the field change; the presenter is not called
     * here.
     */
    public void switchTab(boolean position) {
        if (position) {
            userGender = UserGender.MALE;
            btnMale.setBackgroundResource(R.drawable.bg_btn_home_left_click);
            btnFemale.setBackgroundResource(R.drawable.bg_btn_home_right);
            btnMale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
            btnFemale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
        } else {
            userGender = UserGender.FEMALE;
            btnMale.setBackgroundResource(R.drawable.bg_btn_home_left);
            btnFemale.setBackgroundResource(R.drawable.bg_btn_home_right_click);
            btnMale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
            btnFemale.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
        }
    }

    @Override
    public void exit() {
        this.finish();
    }

    /**
     * Returns the application component's context, not this activity; activity() returns the
     * activity itself.
     */
    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @OnClick(R.id.img_back_sign)
    public void toBack() {
        this.finish();
    }

    @OnClick(R.id.btn_update_profile)
    public void onBtnUpdate() {
    }

    @OnClick(R.id.layout_name_portrait)
    public void toName() {
        // The EditText is kept because the dialog built below holds it as its view and keeps using
        // it on later taps.
        if (null == this.nameInput) {
            this.nameInput = new EditText(this);
            this.nameInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // Clearing the text each time makes the dialog open empty rather than showing the last
        // entry.
        this.nameInput.setText("");

        // On later taps the existing dialog is shown again only if it is not already visible.
        if (null == this.nameDialog) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(getResources().getString(R.string.enter_name));
            dialog.setView(this.nameInput);
            dialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    final String name = PortraitActivity.this.nameInput.getText().toString();
                    // An empty entry only shows a toast and sends nothing; the dialog still
                    // closes, since a button press dismisses an AlertDialog.
                    if (TextUtils.isEmpty(name)) {
                        Toast.makeText(getApplicationContext(), PortraitActivity.this.getResources().getString(R.string.input_name), Toast.LENGTH_SHORT).show();
                    } else {
                        PortraitActivity.this.presenter.updateUsername(name);
                    }
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            // Builder.show() builds the dialog, displays it and returns it, so the dialog is kept
            // for reuse.
            this.nameDialog = dialog.show();
            this.nameDialog.show();
        } else {
            if (!nameDialog.isShowing()) {
                nameDialog.show();
            }
        }

    }

    @OnClick(R.id.layout_email_portrait)
    public void toEmail() {
        if (null == this.emailInput) {
            this.emailInput = new EditText(this);
            this.emailInput.setInputType(InputType.TYPE_CLASS_TEXT);
        }

        String src = getResources().getString(R.string.enter_email);
        this.emailInput.setText("");
        if (null == this.emailDialog) {
            final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle(src);
            dialog.setView(this.emailInput);
            dialog.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    String s = PortraitActivity.this.emailInput.getText().toString();

                    // The checks run in order. An empty value gives the input_email toast, and a
                    // value that fails Util.isValidEmail gives input_correct_email; only a value
                    // that passes both reaches updateEmail.
                    if (TextUtils.isEmpty(s)) {
                        Toast.makeText(getApplicationContext(), PortraitActivity.this.getResources().getString(R.string.input_email), Toast.LENGTH_SHORT).show();
                    } else {
                        if (!Util.isValidEmail(s)) {
                            Toast.makeText(getApplicationContext(), PortraitActivity.this.getResources().getString(R.string.input_correct_email), Toast.LENGTH_SHORT).show();
                        } else {
                            PortraitActivity.this.presenter.updateEmail(s);
                        }
                    }

                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            this.emailDialog = dialog.show();
            this.emailDialog.show();
        } else {
            if (!this.emailDialog.isShowing()) {
                this.emailDialog.show();
            }
        }
    }

    @OnClick(R.id.ll_avatar_portrait)
    public void changeAvatar() {
        // Limits the picker to one photo with a camera option, no GIFs and no preview; the pick
        // comes back through onActivityResult under PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(true).setShowGif(false).setPreviewEnabled(false).start(this, PhotoPicker.REQUEST_CODE);
    }

    @OnClick(R.id.layout_phone_portrait)
    public void toVerify() {
        // Removes the tour-guide overlay if one is held and drops the reference, so repeat taps do
        // nothing.
        if (null != this.fillPhone) {
            this.fillPhone.cleanUp();
            this.fillPhone = null;
        }
    }

    @OnClick(R.id.layout_birthday)
    public void onLayoutBirthday() {
        // A new picker is made on every tap and opens on the current birthYear, which may be null.
        SelectYearDialog selectYearDialog = new SelectYearDialog(this);
        selectYearDialog.showDialog(new SelectYearDialog.OnItemConfirmListener() {
            @Override
            public void onItemConfirm(String value, int type) {
                // For "1990", birthYear becomes 1990 and updateBirthYear(1990) is called. If value
                // is not an integer, the exception is caught, birthYear keeps its old value and no
                // update is sent, but the label below is still set to value.
                try {
                    birthYear = Integer.parseInt(value);

                    presenter.updateBirthYear(birthYear);
                } catch (Exception e) {
                }
                tv_content_age.setText(value);
            }
        }, birthYear);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the photo picker's request is handled; a cancellation or
        // any other request is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos != null && photos.size() > 0) {

                    // Only the first path is used, matching the one-photo limit set in
                    // changeAvatar.
                    String path = photos.get(0);
                    String mImageKey = "user_avatar";
                    // The path is stored under the key initView reads, so the new avatar shows
                    // again on the next visit.
                    Hawk.put(mImageKey, path);
                    Glide.with(this).load(path).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_avatar);

                }
            }
        }
    }

    @Override
    public void render(UserModel.DataBean dataBean) {
        // A null bean leaves every field as initView left it.
        if (dataBean != null) {
            String content = dataBean.getFullname();
            // The name and email rows change only for non-empty values; otherwise they keep their
            // earlier text.
            if (!TextUtils.isEmpty(content)) {
                tv_content_name.setText(dataBean.getFullname());
                tv_content_name.setVisibility(View.VISIBLE);
            }

            String phone = dataBean.getMobile();
            // Kept so the year dialog opens on the stored year.
            this.birthYear = dataBean.getBirthYear();

            this.userGender = dataBean.getGender();

            // The phone row is always filled and shown, even when the mobile value is empty; the
            // later phone check repeats the same visibility only for a non-empty number.
            tv_content_phone.setText(dataBean.getMobile());
            tv_content_phone.setVisibility(View.VISIBLE);
            img_r_phone.setVisibility(View.GONE);

            String email = dataBean.getEmail();
            if (!TextUtils.isEmpty(email)) {
                tv_content_email.setText(dataBean.getEmail());
                tv_content_email.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(phone)) {
                tv_content_phone.setVisibility(View.VISIBLE);
                img_r_phone.setVisibility(View.GONE);
            }


            if (null != this.birthYear) {
                tv_content_age.setText(String.valueOf(this.birthYear));
            }

            // Any gender other than MALE, including null, selects the female tab, and switchTab
            // then overwrites userGender with FEMALE.
            if (UserGender.MALE == this.userGender) {
                this.switchTab(true);
            } else {
                this.switchTab(false);
            }
        }


    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    public void showMsg(String s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The container is disposed before it is nulled so that its pending subscriptions are
        // stopped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = null;
        // The presenter is destroyed before its reference is cleared.
        if (presenter != null) {
            presenter.destroy();
        }

        // Dropping references to views and dialogs lets them be reclaimed along with the activity.
        this.presenter = null;
        this.nameInput = null;
        this.img_avatar = null;
        this.nameDialog = null;
        this.emailDialog = null;
        this.loadDialog = null;
        this.tv_content_email = null;
        this.tv_content_name = null;
        this.tv_content_phone = null;
        this.logoutDialog = null;

        // Unbinding clears the @BindView fields and removes the click listeners the binding
        // attached.
        if (bind != null) {
            bind.unbind();
        }

        this.bind = null;
    }
}
