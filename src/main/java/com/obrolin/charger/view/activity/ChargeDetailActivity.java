/*
 * Shows the details of one partner location: banner, title, address, availability counts, hours, a
 * collapsible description, phone, likes and discount. initView reads the partner id from the
 * intent, then the injected ShopListPresenter loads that partner and passes it back through
 * render. Like and unlike taps go through the presenter, and its success callbacks update the
 * shown model and the chargePoll counter. finish hands that counter and the list position back to
 * the caller. Dialling the phone asks for CALL_PHONE through EasyPermissions.
 */
package com.obrolin.charger.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.model.LatLng;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.ShopListPresenter;
import com.obrolin.charger.utils.GlideNetImageLoader;
import com.obrolin.charger.view.MerchangeView;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerDiscountModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;
import com.velravik.rest.enums.MachineType;
import com.youth.banner.Banner;

import java.util.List;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChargeDetailActivity extends BaseActivity implements MerchangeView, EasyPermissions.PermissionCallbacks {

    private static final int VIDEO_CONTENT_DESC_MAX_LINE = 3;//预设3行代表Mtv描述TextView

    private static final int SHRINK_UP_STATE = 1;  //伸缩框折叠状态
    private static final int SPREAD_STATE = 2;  //伸缩框伸开状态
    private static final int REQUEST_CALL_PERMISSIONS = 0X03;
    /**
     * Net like change during this visit, one up for each successful like and one down for each
     * unlike, so a like followed by an unlike leaves 0.
     */
    int chargePoll;

    @Inject
    ShopListPresenter presenter;

    @BindView(R.id.tv_reload)
    TextView tvReload;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_rent_num_cdetail)
    TextView tvRentNumCdetail;
    @BindView(R.id.tv_return_num_cdetail)
    TextView tvReturnNumCdetail;
    @BindView(R.id.ll_available)
    LinearLayout llAcailable;

    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_tele_phone)
    TextView tvTelePhone;
    @BindView(R.id.tv_open_hour)
    TextView tvOpenHour;
    @BindView(R.id.img_net)
    ImageView imgNet;

    @BindView(R.id.img_expand)
    ImageView imgExpand;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_heart)
    TextView tvHeart;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.layout_discount)
    LinearLayout layout_discount;
    @BindView(R.id.line_discount)
    View lineDiscount;
    private List<String> imageList;
    /**
     * For CUBE and BEVERAGE, render hides the availability row instead of filling in the counts.
     */
    MachineType type;

    /**
     * Set to -1 by initView when the extra is missing, and passed to the presenter as it is.
     */
    long partnerId;
    private String phone;
    PartnerModel partnerModel;
    LatLng latLng;
    private Unbinder bind;

    private String country_code;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_detail);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        initView();
        presenter.setLoadView(this);
        presenter.resume();
        // Must come after initView, because partnerId is only read from the intent there.
        presenter.getOpenPartnerByPartnerId(partnerId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Makes presenter.resume run on every return to the foreground, on top of the call in
        // onCreate.
        presenter.resume();
    }

    @OnClick(R.id.img_back_machine_detail)
    public void toBack() {
        finish();
    }

    /**
     * Stays -1 when the caller passed no position; finish then sets no result.
     */
    int position;

    /**
     * Every exit path goes through here: the back button, onBackPressed and exit. With a position
     * of 0 or more, result code 2 carries the POLL counter and the position.
     */
    @Override
    public void finish() {
        Intent intent = new Intent();
        if (position >= 0) {
            intent.putExtra("POLL", chargePoll);
            intent.putExtra("position", position);
            setResult(2, intent);
        }
        super.finish();
    }

    /**
     * Does nothing before render has set phone. The dial intent starts right after the permission
     * request is made and does not wait for its outcome. With no country code from the server, the
     * URI becomes "tel:" + "+65 " + phone.
     */
    @OnClick(R.id.tv_tele_phone)
    public void toCall() {
        if (phone == null) {
            return;
        }
        requestCallPermissions();
        String uri = "tel:" + country_code + phone;
        Intent intent = new Intent(
                Intent.ACTION_DIAL, Uri.parse(uri));
        startActivity(intent);

    }

    /**
     * EasyPermissions calls this again once the permission is granted; when it is already held,
     * the method does nothing.
     */
    @AfterPermissionGranted(REQUEST_CALL_PERMISSIONS)
    private void requestCallPermissions() {
        String[] perms = {Manifest.permission.CALL_PHONE};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "You need to grant call phone permission", REQUEST_CALL_PERMISSIONS, perms);

        }
    }

    /**
     * Switches between the two states: spread goes back to three lines with the down icon, and
     * shrunk goes to unlimited lines with the up icon. requestLayout makes the new line limit take
     * effect.
     */
    @OnClick(R.id.img_expand)
    public void showMore() {
        switch (mState) {
            case SPREAD_STATE:

                tvDescribe.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                tvDescribe.requestLayout();

                Glide.with(this)
                        .load(R.drawable.down_more)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgExpand);
                mState = SHRINK_UP_STATE;
                break;
            case SHRINK_UP_STATE:

                tvDescribe.setMaxLines(Integer.MAX_VALUE);
                tvDescribe.requestLayout();

                Glide.with(this)
                        .load(R.drawable.up_shrink)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgExpand);
                mState = SPREAD_STATE;
                break;
        }
    }

    private int mState = SHRINK_UP_STATE; //初始状态下为折叠状态


    /**
     * Only reads the extras and shows the distance text; the rest of the screen waits for render.
     */
    @Override
    public void initView() {
        Intent intent = getIntent();
        partnerId = intent.getLongExtra("partner_id", -1);
        String distance = intent.getStringExtra("distance");
        type = (MachineType) intent.getSerializableExtra("type");
        position = intent.getIntExtra("position", -1);
        tvDistance.setText(distance);
    }

    /**
     * Drops "net error" without regard to case, so network failures give no toast; other messages,
     * including the permission-denied text, are shown.
     */
    @Override
    public void showMsg(String msg) {
        if ("net error".equalsIgnoreCase(msg)) {
            return;
        }
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Context context() {
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    /**
     * Destroys the presenter before clearing it, and unbinds the views at most once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        phone = null;
        if (null != bind) {
            bind.unbind();
        }
        bind = null;
    }

    /**
     * Builds the same URI as toCall from the current country_code and phone.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        String uri = "tel:" + country_code + phone;
        Intent intent = new Intent(
                Intent.ACTION_DIAL, Uri.parse(uri));
        startActivity(intent);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        showMsg("You need to grant call phone permission");
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void getOpenPartnerSucc(PagedPartnerModel pagedPartnerModel, boolean clear) {

    }

    @Override
    public void getOpenPartnerCategorysSucc(List<PartnerCategoryModel> partnerCategoryModels) {

    }

    /**
     * A null model is stored but changes nothing on screen. Like and unlike later work on this
     * same stored object.
     */
    @Override
    public void render(PartnerModel partnerModel) {
        this.partnerModel = partnerModel;
        if (partnerModel != null) {
            imageList = partnerModel.getImages();
            setBanner(imageList);
            tvTitle.setText(partnerModel.getTitle());
            tvAddress.setText(partnerModel.getAddress());
            latLng = new LatLng(partnerModel.getLat(), partnerModel.getLng());
            if (type == MachineType.CUBE || type == MachineType.BEVERAGE) {
                llAcailable.setVisibility(View.GONE);
            } else {
                Resources res = getResources();
                tvRentNumCdetail.setText(partnerModel.getNumReady() + " " + this.getString(R.string.charge_detail_rent));
                tvReturnNumCdetail.setText(partnerModel.getNumEmpty() + " " + res.getString(R.string.charge_detail_return));
            }
            tvOpenHour.setText(this.getString(R.string.opening_hour) + partnerModel.getOpeningHour());
            tvDescribe.setText(partnerModel.getDetails());
            country_code = partnerModel.getContactCountryCode();
            phone = partnerModel.getContactNumber();
          StringBuilder sb = new StringBuilder();
            // Falls back to "+65 " when no code is given, and that value is used both for display
            // and in the dial URI.
            country_code=country_code==null?"+65 ":country_code;
            sb.append(country_code).append(" ").append(phone);
            tvTelePhone.setText(sb.toString());
            tvHeart.setText(String.valueOf(this.partnerModel.getNoOfLike()));
            int draw = 0;
            int color = 0;
            if (partnerModel.getLiked()) {
                draw = R.drawable.icon_like;
                color = R.color.red;
            } else {
                draw = R.drawable.icon_unlike;
                color = R.color.colorPrimary;
            }
            Drawable drawableLike = getResources().getDrawable(draw);
            drawableLike.setBounds(0, 0, 30, 30);
            ivLike.setImageDrawable(drawableLike);
            tvHeart.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
            // The separator line stays INVISIBLE in both branches, so it keeps its space without
            // being drawn.
            if (this.partnerModel.getDiscount() != null) {
                layout_discount.setVisibility(View.VISIBLE);
                lineDiscount.setVisibility(View.INVISIBLE);
            } else {
                layout_discount.setVisibility(View.GONE);
                lineDiscount.setVisibility(View.INVISIBLE);
            }


            // getLineCount is only valid after layout, so the overflow check waits for the next
            // layout pass. The down icon is set only when the text runs past three lines.
            final ViewTreeObserver vto = tvDescribe.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                //当UI的树状图中的组件被创建时，系统回调这个方法回去探知
                @Override
                public void onGlobalLayout() {
                    //OnGlobalLayoutListener会被多次调用，所以当我们得到我们想要的数据后，应该移除这个监听器
                    vto.removeOnGlobalLayoutListener(this);
                    if (tvDescribe.getLineCount() > VIDEO_CONTENT_DESC_MAX_LINE) {
                        Glide.with(ChargeDetailActivity.this)
                                .load(R.drawable.down_more)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(imgExpand);
                    }

                }
            });

        }

    }

    /**
     * 1、Like：点击喜欢功能
     * 2、二次点击：点击取消喜欢
     * 2、未登录,返回注册、登录界面
     */
    @OnClick({R.id.img_like_2, R.id.tv_heart})
    public void clickHeart() {
        // A user who is not signed in is sent to the user guide screen, and taps before the
        // partner has loaded are ignored. Otherwise the model's liked flag decides whether to like
        // or unlike, with 0 as the position.
        if (getStoredUser() == null) {
            if (navigator != null) {
                navigator.toUserGuideActivity(this);
            }
            return;
        }
        if (partnerModel == null) {
            return;
        }
        if (partnerModel.getLiked()) {
            presenter.partnerUnLike(partnerId, 0);
        } else {
            presenter.partnerLike(partnerId, 0);
        }
    }

    /**
     * Assumes partnerModel is set; its only callers are the presenter success callbacks that
     * follow clickHeart's null check. The count goes up or down by one, for example 5 likes become
     * 6, and the icon, colour and text are updated from the model.
     */
    public void likeHandle(boolean like) {
        int draw = 0;
        int color = 0;
        if (like) {
            draw = R.drawable.icon_like;
            color = R.color.red;
            partnerModel.setNoOfLike(partnerModel.getNoOfLike() + 1);
        } else {
            draw = R.drawable.icon_unlike;
            color = R.color.colorPrimary;
            partnerModel.setNoOfLike(partnerModel.getNoOfLike() - 1);
        }
        partnerModel.setLiked(like);
        Drawable drawableLike = getResources().getDrawable(draw);
        drawableLike.setBounds(0, 0, 30, 30);
        ivLike.setImageDrawable(drawableLike);
        tvHeart.setTextColor(ContextCompat.getColor(getApplicationContext(), color));
        tvHeart.setText(String.valueOf(partnerModel.getNoOfLike()));
    }

    /**
     * Keeps chargePoll in step with the like count so the caller can use it from the result.
     */
    @Override
    public void partnerLikeSucc(UserPartnerLikeModel userPartnerLikeModel, int pos) {
        likeHandle(true);
        chargePoll++;
    }

    @Override
    public void partnerUnLikeSucc(UserPartnerLikeModel userPartnerLikeModel, int pos) {
        likeHandle(false);
        chargePoll--;
    }

    /**
     * Does nothing for a null or empty list. Each image is shown for 3000 ms before the banner
     * moves to the next one.
     */
    private void setBanner(List<String> imgs) {

        if (banner != null) {
            if (imgs != null && !imgs.isEmpty()) {
                banner.setImageLoader(new GlideNetImageLoader());
                banner.setImages(imgs);
                // 设置轮播时间
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(6);
                banner.start();
            }
        }

    }

    /**
     * Autoplay follows whether the activity is visible: it starts in onStart and stops in onStop.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }


    /**
     * Waits until render has set latLng.
     */
    @OnClick(R.id.tv_address)
    public void toGoogleMap() {
        if (navigator != null && latLng != null) {
            navigator.toGoogleMap(this, latLng.latitude, latLng.longitude);
        }

    }

    /**
     * Reads the discount straight from partnerModel, which render must already have set. It opens
     * the discount screen only when the partner has a discount.
     */
    @OnClick(R.id.tv_discount)
    public void clickDiscount() {
        PartnerDiscountModel discount = partnerModel.getDiscount();
        if (discount != null) {
            navigator.toShopDiscountActivity(activity(), discount.getTitle(), discount.getImage(), discount.getContentUrl());
        }

    }
}
