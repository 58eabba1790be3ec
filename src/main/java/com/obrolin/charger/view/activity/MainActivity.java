/*
 * Runs the app's main map screen: it requests location, camera and storage permissions, builds a
 * GoogleApiClient whose connection adds a SupportMapFragment, and hands the ready map to
 * MainPresenter, which calls back through the MainView methods to fill in device details, order
 * rows and return receipts. Unfinished charger orders are shown in a RecyclerView whose rows
 * expand one at a time. The list's visibility comes from three shared flags: isShowOrder
 * (persisted in Hawk), isExpand and orderSize. Login, logout and token changes arrive as
 * LoginEvent objects from RxBus, subscribed afresh in each onResume. GPS state is watched by a
 * broadcast receiver, and the delayed relocate and animator-cancel steps go through the
 * main-looper handler.
 */
package com.obrolin.charger.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.nineoldandroids.view.ViewHelper;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.MainOrderReplaceableAdapter;
import com.obrolin.charger.data.entities.ExChargerOrderModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.internal.HasComponent;
import com.obrolin.charger.internal.components.DaggerFragmentComponent;
import com.obrolin.charger.internal.components.FragmentComponent;
import com.obrolin.charger.presenter.DeviceItem;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.presenter.MainPresenter;
import com.obrolin.charger.utils.RxBus;
import com.obrolin.charger.utils.ScreenUtil;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.utils.event.LoginEvent;
import com.obrolin.charger.utils.event.MessageEvent;
import com.obrolin.charger.view.InboxView;
import com.obrolin.charger.view.MainView;
import com.obrolin.charger.view.dialog.ChargeDetailDialog;
import com.velravik.rest.common.models.v1.acknowledge.AcknowledgeModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.common.models.v1.user.UserAcknowledgeModel;
import com.velravik.rest.enums.AcknowledgeType;
import com.velravik.rest.enums.OrderStatus;

import es.dmoral.toasty.Toasty;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import tourguide.tourguide.TourGuide;

/**
 * Activity that serves as the view for both MainPresenter and InboxPresenter. It also receives the
 * map-ready, Play services connection and EasyPermissions callbacks, and supplies a
 * FragmentComponent to hosted fragments.
 */
public class MainActivity extends BaseActivity
        implements OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks, HasComponent<FragmentComponent>, EasyPermissions.PermissionCallbacks, MainView, InboxView {
    private static final String KEY_LOCATION = "icon_location";


    /**
     * Caps the number of rows counted when the collapsed list height is computed in the
     * expand-toggle handler, so six open orders are still sized as four rows.
     */
    private static final int ORDER_COUNT = 4;//主界面展示充电订单的条数


    private static final int PERMISSIONS__LOCATION_CAMERA = 1;
    /**
     * Request code for SearchActivity; onActivityResult reads the picked coordinates under this
     * code only when the result code is 4.
     */
    private static final int REQUEST_PLACE = 3;

    /**
     * requirePermission skips the request only when every one of these three is already held; if
     * any is missing, the whole set is requested again.
     */
    String[] perms = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};


    public static final String SP_ORDER_COUNT = "ORDER_COUNT";
    /**
     * Hawk key for isShowOrder. onCreate reads it with a default of true, and the two list toggle
     * clicks write it back.
     */
    public static final String IS_SHOW_ORDER = "isShowOrder";


    /**
     * Built by initializeInjector right after field injection and handed out through getComponent
     * to fragments that need injection.
     */
    private FragmentComponent fragmentComponent;

    /**
     * Hawk keys for the measured row header and expanded panel heights, so the first-expand
     * measurement survives a restart and is not repeated.
     */
    private static final String LL_STATE_HEIGHT = "llStateHeight2";
    private static final String RV_ORDER_HEIGHT = "rvOrderHeight2";


    @BindView(R.id.drawer_layout) DrawerLayout drawer;

    @BindView(R.id.tv_chargeid_return) TextView tv_chargeid_return;
    @BindView(R.id.tv_time_return) TextView tv_time_return;
    @BindView(R.id.tv_currency_return) TextView tv_currency_return;
    @BindView(R.id.tv_fee_return) TextView tv_fee_return;
    @BindView(R.id.tv_remain_return) TextView tv_remain_return;

    @BindView(R.id.tv_user_currency_return) TextView tv_user_currency_return;
    @BindView(R.id.tv_title_return) TextView tv_title_return;
    @BindView(R.id.tv_error_return) TextView tv_error_return;
    @BindView(R.id.tv_umbrella_return) TextView tv_umbrella_return;


    @BindView(R.id.tv_title_main) TextView tv_title_main;
    @BindView(R.id.layout_order) View layout_order;
    @BindView(R.id.layout_refresh) View layout_refresh;
    @BindView(R.id.layout_help) View layout_help;
    @BindView(R.id.layout_shop) View layout_shop;
    @BindView(R.id.layout_location) View layout_location;
    @BindView(R.id.tv_brella) TextView tv_brella;
    @BindView(R.id.tv_detail_main) View tv_detail_main;
    @BindView(R.id.tv_address_main) TextView tv_address;//仅用于放置address
    @BindView(R.id.tv_num_ready_main) TextView tv_ready;
    @BindView(R.id.tv_num_empty_main) TextView tv_empty;
    @BindView(R.id.img_close_umbrella) ImageView img_close_umbrella;
    @BindView(R.id.layout_return_main) View layout_return;

    @BindView(R.id.tv_charge) TextView tv_charge;
    @BindView(R.id.layout_detail_main) View layout_detail;
    @BindView(R.id.tv_name_main) TextView tv_name;//仅用于放置title
    @BindView(R.id.img_search) ImageView img_search;

    @BindView(R.id.img_left_menu) ImageView img_left_menu;
    @BindView(R.id.img_brand) ImageView img_brand;
    @BindView(R.id.img_report) ImageView img_report;
    @BindView(R.id.img_zb_main) ImageView img_zb_main;
    @BindView(R.id.ll_banner_main) View ll_banner;
    @BindView(R.id.rv_order) RecyclerView rvOrder;

    @BindView(R.id.ll_scan) LinearLayout ll_scan;
    @BindView(R.id.img_scan) ImageView img_scan;

    @BindView(R.id.layout_net_error) View layout_net_error;

    /**
     * Time of the last back press that showed the exit toast. It starts at 0, so the first press
     * always falls outside the 2000 ms window and only shows the toast.
     */
    private long mExitTime;


    /**
     * TourGuide overlay placed on tv_charge on the very first run by initView; toChargeMap cleans
     * it up and drops the reference.
     */
    private TourGuide mChargeHandler;

    @BindView(R.id.tv_order_num) TextView tvOrderNum;


    /**
     * Built once in initView with enableAutoManage, so its connection follows this activity's
     * lifecycle. onMapReady passes it on to presenter.init.
     */
    private GoogleApiClient mGoogleApiClient;

    /**
     * Created on the first onConnected only; the null check keeps a later reconnect from replacing
     * the map with a second fragment.
     */
    private SupportMapFragment mapFragment;

    private Unbinder bind;

    /**
     * True from onCreate until the first onMapReady passes it to presenter.init, then false for
     * any later map callbacks.
     */
    private boolean isInit;
    /**
     * Set when SearchActivity returns a place, and cleared after the next onMapReady passes it to
     * the presenter together with lat and lng.
     */
    private boolean isSearch;

    @BindView(R.id.rl) RelativeLayout rl;//整个activity的根布局
    @BindView(R.id.fl_right) FrameLayout flRight;
    @BindView(R.id.ll_order) LinearLayout llOrder;
    private GpsStatus gpsStatus;
    /**
     * Main-looper handler for delayed work. Message what 1 relocates by clicking layout_location;
     * it is posted 5 s after GPS comes on. Any message carrying an obj is treated as an Animator
     * and cancelled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // performClick runs reLocate through its ButterKnife binding, so the GPS check and
                // the presenter.relocate call happen exactly as for a user tap.
                layout_location.performClick();
            }

            // Only animateDetail posts a message with obj set, 1.5 s after the detail slide-out
            // ends. Every other message has a null obj and skips the cast.
            Object obj = msg.obj;
            if (obj != null) {
                Animator animator = (Animator) obj;
                animator.cancel();
            }
        }
    };

    /**
     * Row status panels slide in with animShow when a row is bound expanded, and out with animHidd
     * otherwise.
     */
    protected Animation animShow, animHidd;

    protected float density;// 屏幕密度
    protected SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Measured pixel heights of a row's status header and of its expanded scroll panel. They are 0
     * until measured, and a panel value of 100 or less is treated as not yet measured.
     */
    Integer llStateHeight;
    Integer rvOrderHeight;
    protected int screenHeight;
    private int orderSize; //当前有几个充电宝没归还
    private boolean isShowOrder;//点击取消按钮后为false，保存在Hawk中

    @Inject MainPresenter presenter;

    @Inject InboxPresenter inboxPresenter;
    private CompositeDisposable disposable;
    private boolean isUmbrellRent;


    /**
     * Runs the base logout dialog flow and then resets this screen's order panel through
     * hideOrderView.
     */
    @Override protected void logoutWithDialog() {
        super.logoutWithDialog();
        hideOrderView();
    }

    /**
     * onCreate
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the window feature before setContentView, injection before the
        // presenter null checks, and ButterKnife binding after the layout exists so that
        // img_search below is not null.
        super.onCreate(savedInstanceState);
        // The platform only accepts window features requested before content is added, so this has
        // to come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        // Field injection fills presenter and inboxPresenter; the null checks further down depend
        // on it having run first.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        this.initializeInjector();
        this.bind = ButterKnife.bind(this);
        // The chosen place comes back through onActivityResult under REQUEST_PLACE.
        img_search.setOnClickListener(v -> startActivityForResult(new Intent(this, SearchActivity.class), REQUEST_PLACE));
        isInit = true;
        // Either opens the system permission request, or, when everything is already granted,
        // checks Play services and prompts if GPS is off.
        requirePermission();

        if (presenter != null) {
            presenter.setMainView(this);
            presenter.resume();
        }

        if (inboxPresenter != null) {
            inboxPresenter.setView(this);
            inboxPresenter.resume();
        }

        // Checks the server acknowledgement only for a stored user; the result arrives in
        // onUserAcknowledgeLoaded, onUserAcknowledgeConfirmed or onNoAcknowledge.
        if (getStoredUser() != null) presenter.checkUserAcknowledge();


        density = ScreenUtil.getScreenDensity(getApplicationContext());
        animShow = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        animHidd = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_on);

        screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());

        // The 0 defaults make the first expanded row measure itself in convert before any height
        // is applied.
        rvOrderHeight = Hawk.get(RV_ORDER_HEIGHT,0);
        llStateHeight = Hawk.get(LL_STATE_HEIGHT,0);
        // Defaults to true, so the order list is shown until the user collapses it with the clock
        // button.
        isShowOrder = Hawk.get(IS_SHOW_ORDER, true);
    }


    private void initializeInjector() {
        // Builds a separate component from the same application component and activity module;
        // getComponent returns it to fragments.
        this.fragmentComponent = DaggerFragmentComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }



    /**
     * Without a stored user this opens the user guide instead. Otherwise it unlocks and opens the
     * left drawer with the primary colour behind it; onDrawerClosed locks it again and resets the
     * background to white.
     */
    @OnClick(R.id.img_left_menu) public void openLeftMenu() {
        DrawerLayout d1 = drawer;
        UserModel.DataBean user = getStoredUser();

        if (user == null) {
            if (navigator != null) navigator.toUserGuideActivity(this);
        } else {
            if (d1 != null) {
                d1.openDrawer(Gravity.LEFT);
                d1.setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));

                d1.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
            }
        }
    }

    /**
     * Acts only when the list is collapsed. It persists the shown state, makes llOrder visible
     * (which hides flRight) and fades the list in.
     */
    @OnClick(R.id.img_left) public void clickRightMenu(){
        //点击左箭头，展示列表
        if(!isShowOrder){
            isShowOrder = true;
            Hawk.put(IS_SHOW_ORDER,isShowOrder);
            setLlOrderVisibility(isShowOrder);
            AlphaAnimation anim = (AlphaAnimation) AnimationUtils.loadAnimation(this, R.anim.fade_in1000);
            llOrder.startAnimation(anim);
        }
    }


    /**
     * Acts only when the list is shown. It persists the collapsed state, hides the list, and flies
     * a snapshot of the list toward the top right corner.
     */
    @OnClick(R.id.ib_clock) public void clickIbClock(){
        //点击取消按钮，收起订单列表
        if(isShowOrder){
            isShowOrder = false;
            Hawk.put(IS_SHOW_ORDER,isShowOrder);
            setLlOrderVisibility(isShowOrder);


            // setLlOrderVisibility(false) may have just made flRight visible. It is hidden again
            // here, and the animation end listener shows it once the snapshot lands.
            flRight.setVisibility(View.INVISIBLE);

            startPathAnim(llOrder);
        }




    }
    /**
     * Reused output buffer for PathMeasure.getPosTan, with x at index 0 and y at index 1, so no
     * array is allocated for each animation frame.
     */
    private float[] mCurrentPosition = new float[2];
    /**
     * Copies the view's current drawing into a new 200x100 px ImageView added to the root layout.
     * It moves that image along a quadratic curve from the view's centre to a point near the top
     * right corner over 500 ms at constant speed, then removes it.
     */
    private void startPathAnim(View view) {
        //裁一张view的图片
        final ImageView goods = new ImageView(this);
        // With the drawing cache enabled, getDrawingCache returns a bitmap of what the view
        // currently shows, which becomes the flying image.
        view.setDrawingCacheEnabled(true);
        goods.setImageBitmap(view.getDrawingCache());
        //把此图片加入根布局中，参数是图片的宽高
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(200, 100);
        rl.addView(goods, params);
        //根布局的坐标
        int[] rootLocation = new int[2];
        rl.getLocationInWindow(rootLocation);
        //view的坐标
        int[] viewLocation = new int[2];
        view.getLocationInWindow(viewLocation);
        int[] cartLocation = new int[2];
        view.getLocationInWindow(cartLocation);
        //开始点的x坐标
        float startX = viewLocation[0] - rootLocation[0] + view.getWidth() / 2;
        //开始点的y坐标
        float startY = viewLocation[1] - rootLocation[1] + view.getHeight() / 2;
        //结束点的x坐标
        float endX = ScreenUtil.getScreenWidth(getApplicationContext()) - ScreenUtil.dip2px(getApplicationContext(),50);
        //结束点的y坐标
        float endY = ScreenUtil.dip2px(getApplicationContext(),15);


        Path path = new Path();
        path.moveTo(startX, startY);
        // Placing the control point halfway across at the start height makes the curve leave
        // horizontally and then bend up toward the end point.
        float contorlX = (startX + endX) / 2;
        float contorlY = startY;
        path.quadTo(contorlX, contorlY, endX, endY);
        final PathMeasure mPathMeasure = new PathMeasure(path, false);
        // Animates the distance travelled along the curve, from 0 to its full length; each update
        // turns that distance back into a point on the curve.
        ValueAnimator mAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        mAnimator.setDuration(500);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                mPathMeasure.getPosTan(val, mCurrentPosition, null);
                // The image has no layout rules, so it sits at the root's top-left corner, and the
                // translation equals the absolute position on the path.
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        mAnimator.start();
        // The end callback arrives on a later frame, so attaching the listener after start still
        // receives it.
        mAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes the temporary snapshot and reveals flRight as the collapsed-list
                // indicator once the flight is over.
                rl.removeView(goods);
                flRight.setVisibility(View.VISIBLE);

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }



    /**
     * Kept so checkProfile does not stack a second profile prompt while one is still showing.
     */
    private SweetAlertDialog profileDialog;

    /**
     * Asks the user to confirm buying the rented power bank for its deposit. On confirm it calls
     * presenter.buyCharger with the order id, and the result comes back in onChargerBought.
     */
    public void buyCharger(ChargerOrderModel order) {

        BigDecimal amount = order.getDepositAmount();
        // The fallback of 10 affects only the amount shown in the message; the presenter receives
        // the order id, not this amount.
        if (amount == null) amount = BigDecimal.TEN;

        SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        final BigDecimal finalAmount = amount;
        dialog.setTitleText(getString(R.string.alert))
                .setContentText(getResources().getString(R.string.buy_power_bank, finalAmount))
                .setConfirmText(getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sDialog) {

                        dialog.dismiss();
                        presenter.buyCharger(order.getId());
                    }
                });
        dialog.setCancelText(getString(R.string.cancel));
        dialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }



    @OnClick(R.id.layout_net_error) public void toReload() {
        if (presenter == null) return;
        presenter.resume();
    }

    /**
     * Opens report type 1 for the charger id of the first order in the presenter's data. It does
     * nothing when that data is null or empty.
     */
    @OnClick(R.id.img_report) public void toOrderReport() {
        if (navigator != null) {
            if (presenter == null || presenter.getData() == null
                    || presenter.getData().isEmpty()) return;
            navigator.toReportActivity(this, 1,
                    ((ChargerOrderModel) presenter.getData().get(0)).getChargerId().intValue());
        }
    }

    /**
     * 打开扫码界面
     */
    @OnClick(R.id.img_scan) public void openScan() {
        // Scanning requires a stored user; otherwise the user guide opens. isBrella is passed
        // along to the scan screen.
        if (navigator != null) {
            if (getStoredUser() == null) {
                navigator.toUserGuideActivity(this);
            } else {
                if (presenter == null) return;
                navigator.toScanActivity(activity(), isBrella);
            }
        }
    }


    /**
     * Runs on map taps. It returns at once if the detail card is already gone. Otherwise it slides
     * the card out, restores the centre marker image, and tells the presenter to fold.
     */
    public void toFold() {
        if (layout_detail.getVisibility() == View.GONE) return;
        if (presenter == null) return;

        animateDetail();

        if (presenter.getData() != null) {
            // With orders loaded, the centre marker image comes back only when isExpand is false;
            // without orders, the banner background is also reset.
            if (!isExpand) img_zb_main.setVisibility(View.VISIBLE);
        } else {
            ll_banner.setBackgroundResource(R.drawable.round_charge);

            img_zb_main.setVisibility(View.VISIBLE);
        }
        presenter.fold();
    }

    /**
     * Opens the charge detail for the last selected device, passing the distance saved by
     * renderPolyline. It stops silently if there is no presenter, no selected item or no device
     * model.
     */
    @OnClick(R.id.tv_detail_main) public void toDetail() {
        if (presenter == null) return;

        DeviceItem deviceItem = presenter.getPreItem();
        if (deviceItem == null) return;

        DeviceModel deviceModel = deviceItem.getDeviceModel();
        if (deviceModel == null) return;

        if (deviceItem != null && navigator != null) {
            navigator.toChargeDetailActivity(this, deviceModel.getPartnerId(),
                    deviceModel.getMachineType(), pub_distance, -1);
        }
    }

    @OnClick(R.id.layout_help) public void info() {
        if (navigator != null) {
            if (getStoredUser() == null) {
                navigator.toUserGuideActivity(this);
            } else {
                navigator.toReportActivity(this, 0, 0);
            }
        }
    }

    /**
     * With GPS off this only hides loading and shows the enable-GPS prompt. Otherwise it collapses
     * the order list when orders are loaded and isExpand is true, then asks the presenter to
     * relocate.
     */
    @OnClick(R.id.layout_location) public void reLocate() {
        final LocationManager manager =
                (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            hideLoading();
            buildAlertMessageNoGps();
            return;
        }

        if (presenter == null) return;

        if (presenter.getData() != null) {
            // expand() while isExpand is true hides the list and flips isExpand to false.
            if (isExpand) expand();
        } else {
            ll_banner.setBackgroundResource(R.drawable.round_charge);
        }
        presenter.relocate();
    }

    @OnClick(R.id.layout_return_main) public void close() {
        layout_return.setVisibility(View.GONE);
    }

    /**
     * Opens report type 1 with the order's id. toOrderReport passes a charger id in the same
     * position instead.
     */
    public void toFee(ChargerOrderModel orderModel) {
        navigator.toReportActivity(this, 1, orderModel.getId().intValue());
    }

    @OnClick(R.id.layout_shop) public void toMerchangeList() {
        // presenter is used without a null check here, and the merchant list opens only once the
        // presenter has a map target.
        LatLng target = presenter.getTarget();

        if (navigator != null && target != null) {
            navigator.toMerchangeActivity(this, target);
        }
    }

    public LatLng getTarget() {
        return presenter.getTarget();
    }

    @OnClick(R.id.layout_order) public void toOrder() {
        if (navigator != null) {

            if (getStoredUser() == null) {
                navigator.toUserGuideActivity(this);
            } else {
                navigator.toWePromoActivity(this);
            }
        }
    }

    /**
     * Shows loading and asks the presenter for open devices with the flags (true, false);
     * toChargeMap uses (false, true).
     */
    @OnClick(R.id.layout_refresh) public void toRefresh() {
        if (presenter == null) return;
        showLoading();
        presenter.getOpenDevices(true, false);
    }

    @OnClick(R.id.layout_net_error) public void reload() {
        if (presenter == null) return;
        presenter.resume();
    }

    /**
     * Always clears the first-run guide overlay first. The rest runs only when isBrella is true:
     * it highlights the charge tab green, greys the other tab, shows the list if orders are
     * loaded, and reloads devices.
     */
    @OnClick(R.id.tv_charge) public void toChargeMap() {
        if (mChargeHandler != null) {
            mChargeHandler.cleanUp();
            mChargeHandler = null;
        }

        if (!isBrella) return;

        tv_charge.setTextColor(Color.parseColor("#63b962"));
        tv_brella.setTextColor(Color.parseColor("#D4D4D4"));

        if (presenter == null) return;

        if (presenter.getData() != null){
            setLlOrderVisibility(true);
        }

        presenter.getOpenDevices(false, true);
    }

    /**
     * The order list and flRight are kept mutually exclusive. Showing the list hides flRight.
     * Hiding the list shows flRight only while orderSize is above 0, so with no orders both stay
     * hidden.
     */
    private void setLlOrderVisibility(boolean llOrderVisibility){

        Log.e("order", "order:" + llOrderVisibility +"  size:" + orderSize);

        if(llOrderVisibility){
            llOrder.setVisibility(View.VISIBLE);
            flRight.setVisibility(View.INVISIBLE);
        } else {
            llOrder.setVisibility(View.GONE);
            flRight.setVisibility(View.VISIBLE);
            if(orderSize <= 0 ){
                flRight.setVisibility(View.INVISIBLE);
            }
        }


    }

    /**
     * onSaveInstanceState
     *
     * @param outState outState
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * onRestoreInstanceState
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override public void onRequestPermissionsResult(int requestCode,
            @android.support.annotation.NonNull String[] permissions,
            @android.support.annotation.NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Runs from onCreate and again automatically once every permission in perms is granted. On
     * that second pass it checks Play services and GPS.
     */
    @AfterPermissionGranted(PERMISSIONS__LOCATION_CAMERA)
    private void requirePermission() {
        if (!EasyPermissions.hasPermissions(this, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "", PERMISSIONS__LOCATION_CAMERA, perms);
        }  else if (checkPlayServices()) {

            final LocationManager manager =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                hideLoading();
                buildAlertMessageNoGps();
            }
        }
    }

    /**
     * Builds the enable-location dialog once and reuses it, so repeated GPS-off events never stack
     * dialogs. It cannot be cancelled by back or outside taps; only its buttons close it.
     */
    private void buildAlertMessageNoGps() {
        if (gpsAlert == null) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            Resources resources = getResources();
            builder.setMessage(resources.getString(R.string.open_location))
                    .setCancelable(false)
                    .setPositiveButton(resources.getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                        final int id) {
                                    // Request code 6 is handled in onActivityResult, which
                                    // rechecks GPS after the user returns from system settings.
                                    startActivityForResult(
                                            new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),
                                            6);
                                }
                            })
                    .setNegativeButton(resources.getString(R.string.cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog,
                                        final int id) {
                                    dialog.dismiss();
                                }
                            });
            gpsAlert = builder.create();
            gpsAlert.show();
        } else {
            if (!gpsAlert.isShowing()) gpsAlert.show();
        }
    }

    /**
     * Passes the map, the API client, both flags and any searched coordinates to the presenter,
     * then clears isInit and isSearch so later map callbacks count as plain ones. Map taps fold
     * the detail card, and a saved push token is uploaded for a logged-in user.
     */
    @Override public void onMapReady(GoogleMap googleMap) {
        if (googleMap == null) return;

        if (presenter != null) {
            presenter.init(googleMap, mGoogleApiClient, isSearch, isInit, lat, lng);
        }

        isInit = false;
        isSearch = false;

        googleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                toFold();
            }
        });

        //上传已保存的推送token
        final UserModel.DataBean user = getStoredUser();
        if (user != null) {

            // Hawk.get without a default yields null for a missing key, and TextUtils.isEmpty
            // treats null as empty, so no upload happens without a saved token.
            final String token = Hawk.get("token");
            if (!TextUtils.isEmpty(user.getSession()) && !TextUtils.isEmpty(token)) {
                presenter.postToken(token, user.getSession());
            }
        }
    }

    //检测用户是否已经填写基本信息
    private void checkProfile() {
        final UserModel.DataBean user = presenter.getUser();

        if (user.getBirthYear() == null || user.getGender() == null) {
            if (profileDialog == null || !profileDialog.isShowing()) {
                SweetAlertDialog dialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
                profileDialog = dialog;
                dialog.setTitleText(getString(R.string.alert))
                        .setContentText(getResources().getString(R.string.free_membership))
                        .setConfirmText(getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override public void onClick(SweetAlertDialog sDialog) {

                                profileDialog.dismiss();
                                navigator.toPortraitActivity(MainActivity.this);
                            }
                        });
                profileDialog.setCancelText(getString(R.string.cancel));
                profileDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        profileDialog.dismiss();
                    }
                });
                profileDialog.show();
            }
        }
    }

    /**
     * Registers the GPS receiver again on every resume. For a stored user it reloads orders and,
     * when online, the inbox; for a guest it hides the indicator and zeroes orderSize. It then
     * subscribes afresh to LoginEvent.
     */
    @Override protected void onResume() {
        super.onResume();

        if (checkPlayServices()) {
            if (gpsStatus == null) gpsStatus = new GpsStatus();
            registerReceiver(gpsStatus, new IntentFilter("android.location.PROVIDERS_CHANGED"));
        }

        UserModel.DataBean user = getStoredUser();
        if (user != null) {
            if (presenter != null) presenter.getOrder(user.getSession());

            if (Util.isNetworkConnected(getApplicationContext())) {
                // Fetches notifications newer than the last stored inbox time; success lands in
                // getListSucc.
                inboxPresenter.getUserInAppNotifications(inboxPresenter.loadInboxDBLastTime());
            }
        } else {

            flRight.setVisibility(View.INVISIBLE);

            orderSize = 0;
        }

        img_zb_main.setVisibility(View.VISIBLE);

        if (disposable == null) disposable = new CompositeDisposable();
        // clear disposes the previous resume's LoginEvent subscription, so each resume leaves
        // exactly one active observer.
        disposable.clear();

        Observable<LoginEvent> observable = RxBus.getDefault().toObservable(LoginEvent.class);

        if (observable != null) {

            DisposableObserver<LoginEvent> disposableObserver =
                    observable.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new DisposableObserver<LoginEvent>() {
                                // Every event closes the drawer and ends with an acknowledgement
                                // check. Status 2 hides the order list, 5 reloads orders, and 6
                                // shows the umbrella fee. Status 1 adds nothing beyond the shared
                                // steps, and any non-empty token is uploaded.
                                @Override public void onNext(@NonNull LoginEvent messageEvent) {
                                    if (messageEvent != null) {
                                        if (drawer != null) drawer.closeDrawers();
                                        if (messageEvent.getStatus() == 1) {

                                        } else if (messageEvent.getStatus() == 2) {
                                            setLlOrderVisibility(false);
                                        } else if (messageEvent.getStatus() == 5) {

                                            if (presenter != null) {
                                                UserModel.DataBean user = getStoredUser();
                                                if (user != null) {
                                                    presenter.getOrder(user.getSession());
                                                }
                                            }
                                        } else if (messageEvent.getStatus() == 6) {
                                            isUmbrellRent = true;

                                            Glide.with(MainActivity.this)
                                                    .load(R.drawable.close)
                                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                                    .into(img_close_umbrella);

                                            String umbrella_fee = getResources().getString(R.string.u_rent_amount, messageEvent.getUmbrella_fee());
                                            if(!TextUtils.isEmpty(umbrella_fee)){
                                                // Text before the first space is drawn 1.2× larger,
                                                // bold and red, so for "5.00 per hour" the "5.00" is
                                                // styled. With no space, the text is shown
                                                // unstyled.
                                                int endSize = umbrella_fee.indexOf(" ");
                                                SpannableString spannableString = new SpannableString(umbrella_fee);
                                                if(endSize != -1){
                                                    spannableString = new SpannableString(umbrella_fee);
                                                    //第一个空格前的文字放大1.2倍、加粗、标红
                                                    spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, endSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, endSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), 0, endSize, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                                }
                                                tv_umbrella_return.setText(spannableString);
                                            }


                                            if(handler != null)  handler.sendEmptyMessageDelayed(3, 2000);
                                        }

                                        String token = messageEvent.getToken();
                                        if (!TextUtils.isEmpty(token) && presenter != null) {
                                            UserModel.DataBean user = getStoredUser();
                                            if (user != null) {
                                                presenter.postToken(token, user.getSession());
                                            } else {
                                                // Without a stored user the token is still posted,
                                                // with a null session.
                                                presenter.postToken(token, null);
                                            }
                                        }

                                        presenter.checkUserAcknowledge();
                                    }
                                }

                                @Override public void onError(@NonNull Throwable e) {

                                }

                                @Override public void onComplete() {

                                }
                            });

            disposable.add(disposableObserver);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (gpsStatus != null) unregisterReceiver(gpsStatus);
    }

    /**
     * Shows the stored id in a warning title. Only the confirm button deletes jack_id from Hawk,
     * so the prompt comes back on the next initView until it is confirmed.
     */
    private void showJackId(String jackId) {
        Resources resources = getResources();
        final SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText(resources.getString(R.string.pop_toast, jackId))
                .setConfirmText(resources.getString(R.string.confirm))
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sDialog) {
                        Hawk.delete("jack_id");
                        sDialog.dismiss();
                    }
                })
                .show();
    }

    @Override protected void onStop() {
        super.onStop();
    }


    /**
     * Handles three results. Code 6 means the user returned from location settings. REQUEST_PLACE
     * with result 4 carries searched coordinates. Code 1 with result 100 carries an image URL, and
     * data is read without a null check in that branch.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 6) {
            final LocationManager manager =
                    (LocationManager) getSystemService(Context.LOCATION_SERVICE);

            if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                Resources resources = getResources();
                showMsg(resources.getString(R.string.location_now));
                // If GPS is now on, relocation runs 5 s later through handler message 1, which
                // clicks layout_location.
                handler.sendEmptyMessageDelayed(1, 5000);
            }
        } else if (requestCode == REQUEST_PLACE) {
            if (resultCode == 4 && data != null) {
                // Missing extras default to 0.0. lat and lng are kept so the next onMapReady can
                // pass them to presenter.init along with isSearch.
                lat = data.getDoubleExtra("PLACE_LATITUDE", 0.0);
                lng = data.getDoubleExtra("PLACE_LONGITUDE", 0.0);

                if (presenter != null) {
                    presenter.getSearchLocation(lat, lng);
                }

                isSearch = true;
            }
        } else if (requestCode == 1 && resultCode == 100) {
            String url = data.getStringExtra("IMAGEURL");
            displayToast(url);
            presenter.getUserStatus();
        }
    }

    /**
     * show success layout
     *
     * @param imageUrl
     */
    public void displayToast(String imageUrl) {
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = inflater.inflate(R.layout.layout_coffee_succ, null);

        ImageView iv_image = layout.findViewById(R.id.iv_image);

        Glide.with(this)
                .load(imageUrl)
                .error(R.drawable.coffee_img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iv_image);

        Toast toast = new Toast(this);

        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dip2px(getApplicationContext(), 50));

        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();
    }

    @Override public void onBackPressed() {

        // An open drawer is closed first; otherwise normal back handling runs.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override public void onConnectionSuspended(int i) {
    }

    /**
     * Creates the map fragment only on the first connection, places it in R.id.container, and
     * requests the map asynchronously, which leads to onMapReady.
     */
    @Override public void onConnected(@Nullable Bundle bundle) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            fragmentTransaction.replace(R.id.container, mapFragment);
            fragmentTransaction.commit();
            mapFragment.getMapAsync(this);
        }
    }

    @Override public void onConnectionFailed(
            @android.support.annotation.NonNull ConnectionResult connectionResult) {

    }

    @Override public FragmentComponent getComponent() {
        return fragmentComponent;
    }

    /**
     * Shared by the acknowledgement dialog and the "already rent" dialog; a new one is built only
     * when none is showing.
     */
    private SweetAlertDialog alertDialog;

    /**
     * Reused builder for the rent-time and amount texts; it is emptied before each use.
     */
    private StringBuilder sb;

    /**
     * Gates the body of toChargeMap and is passed to the scan screen.
     */
    private boolean isBrella;

    /**
     * Locks the left drawer closed until openLeftMenu unlocks it, and scales both the drawer and
     * the content as it slides.
     */
    private void initEvents() {


        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
        drawer.setScrimColor(0xff4081);

        drawer.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                final View content = drawer.getChildAt(0);
                final float scale = 1 - slideOffset;
                final float rightScale = .8f + scale * .2f;

                // Only a drawer view tagged "LEFT" gets these transforms.
                if (drawerView.getTag().equals("LEFT")) {
                    float leftScale = 1 - .3f * scale;

                    ViewHelper.setScaleX(drawerView, leftScale);
                    ViewHelper.setScaleY(drawerView, leftScale);
                    ViewHelper.setAlpha(drawerView, .6f + .4f * (1 - scale));

                    ViewHelper.setTranslationX(content, drawerView.getMeasuredWidth() * (1 - scale));
                    // With the pivot at the left edge and vertical centre, the content shrinks
                    // toward its left middle while it slides right.
                    ViewHelper.setPivotX(content, 0);
                    ViewHelper.setPivotY(content, content.getMeasuredHeight() / 2f);
                    content.invalidate();

                    ViewHelper.setScaleX(content, rightScale);
                    ViewHelper.setScaleY(content, rightScale);
                }
            }

            @Override public void onDrawerStateChanged(int newState) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            // Relocking on close means the drawer can only be opened again through openLeftMenu,
            // which checks for a stored user.
            @Override public void onDrawerClosed(View drawerView) {
                drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);


                drawer.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        });
    }

    /**
     * On the first run it shows the guide overlay on tv_charge and stores is_guide. It shows a
     * pending jack id, loads the icons, sets up drawer events, and connects the Play services
     * client, which leads to onConnected.
     */
    @Override public void initView() {
        Object isGuideObj = Hawk.get("is_guide");
        isGuide = false;
        // A missing is_guide key leaves isGuide false, so the guide appears once and the flag is
        // then saved as true.
        if (isGuideObj != null)  isGuide = (boolean) isGuideObj;

        if (!isGuide) {
            mChargeHandler = TourGuide.init(this)
                    .with(TourGuide.Technique.Click)
                    .playOn(tv_charge);

            isGuide = true;
            Hawk.put("is_guide", isGuide);
        }

        Object jackIdObj = Hawk.get("jack_id");
        if (jackIdObj != null) {
            String jackId = (String) jackIdObj;

            if (!TextUtils.isEmpty(jackId)) showJackId(jackId);
        }

        Glide.with(this)
                .load(R.drawable.brand_wc)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_brand);



        Glide.with(this)
                .load(R.drawable.icon_menu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_left_menu);

        Glide.with(this)
                .load(R.drawable.icon_shop_car)
                .into(img_search);



        Glide.with(this)
                .load(R.drawable.zb)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_zb_main);

        Glide.with(this)
                .load(R.drawable.scan)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_scan);



        // The four tool buttons share one layout whose image has the id img_main, so each image is
        // looked up inside its own parent.
        View view1 = layout_help;
        View view2 = layout_location;
        View view3 = layout_order;
        View view4 = layout_refresh;

        ImageView img_help = view1.findViewById(R.id.img_main);
        ImageView img_location = view2.findViewById(R.id.img_main);
        ImageView img_order = view3.findViewById(R.id.img_main);
        ImageView img_refresh = view4.findViewById(R.id.img_main);

        Glide.with(this)
                .load(R.drawable.xx)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_help);
        Glide.with(this)
                .load(R.drawable.dw)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_location);
        Glide.with(this)
                .load(R.drawable.order)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_order);
        Glide.with(this)
                .load(R.drawable.sx)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(img_refresh);

        initEvents();

        // The client is built only once even if initView runs again; connect is still called on
        // every run.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(this).enableAutoManage(this, this)
                    .addConnectionCallbacks(this)
                    .addApi(LocationServices.API)
                    .addApi(Places.GEO_DATA_API)
                    .addApi(Places.PLACE_DETECTION_API)
                    .build();
        }

        mGoogleApiClient.connect();
    }

    /**
     * Hides the detail card and dismisses any charge detail dialog. If orders are loaded and
     * isExpand is true, the list collapses; otherwise the banner background is reset.
     */
    @Override public void renderSearch() {
        layout_detail.setVisibility(View.GONE);

        if (dialog != null) dialog.dismiss();
        if (presenter != null && presenter.getData() != null && isExpand) expand();
        else ll_banner.setBackgroundResource(R.drawable.round_charge);
    }

    @Override
    public void renderPolyline(boolean animate, DeviceItem item, String distance, String polyline) {
        tv_detail_main.setVisibility(View.VISIBLE);
        layout_detail.setVisibility(View.VISIBLE);

        if (animate) {
            img_zb_main.setVisibility(View.GONE);
            hideLoading();
            YoYo.with(Techniques.DropOut).duration(1000).playOn(layout_detail);
        }

        tv_name.setText(item.getTitle());
        tv_address.setText(item.getSnippet());
        pub_distance = distance;

        if (item.showDetail()) {
            tv_ready.setVisibility(View.VISIBLE);
            tv_empty.setVisibility(View.VISIBLE);

            Resources resources = getResources();
            tv_ready.setText(resources.getString(R.string.ready_for_rent, item.getDeviceModel().getNumReady()));
            tv_empty.setText(resources.getString(R.string.empty_for_return, item.getDeviceModel().getNumEmpty()));
        } else {
            tv_ready.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
        }
        ll_banner.setBackgroundResource(R.drawable.round_change_charge);
    }

    ChargeDetailDialog dialog;


    /**
     * The dialog is kept in a field so renderSearch can dismiss it; its confirm listener takes no
     * action.
     */
    public void showChargeDetail() {
        dialog = new ChargeDetailDialog(this);
        dialog.showDialog(new ChargeDetailDialog.OnItemConfirmListener() {
            @Override public void onItemConfirm(String type, int position) {
            }
        });
    }

    /**
     * A null count leaves its text as it was, so the presenter can update just one of the two.
     */
    @Override public void updateEmptyReady(Integer empty, Integer ready) {
        Resources resources = getResources();
        if (empty != null) tv_empty.setText(resources.getString(R.string.empty_for_return, empty));

        if (ready != null) tv_ready.setText(resources.getString(R.string.ready_for_rent,ready));
    }


    /**
     * Reloads orders and user status after a purchase; a stored user is needed here because its
     * session is read without a check.
     */
    @Override public void onChargerBought(ChargerOrderModel order) {
        showMsg(getResources().getString(R.string.buy_success));

        UserModel.DataBean user = getStoredUser();
        presenter.getOrder(user.getSession());
        presenter.getUserStatus();
    }

    @Override public void onWorkingOrderLoaded(List<ChargerOrderModel> orders) {
        // Calls onResume directly, which again registers the GPS receiver, reloads orders and
        // renews the LoginEvent subscription, before the presenter is resumed.
        onResume();
        if (presenter != null) {
            presenter.setMainView(this);
            presenter.resume();
        }
    }

    /**
     * Only an acknowledgement with suspend exactly FALSE and type UPGRADE leads to the upgrade; a
     * null suspend or any other type goes to the profile check.
     */
    @Override public void onUserAcknowledgeConfirmed(UserAcknowledgeModel acknowledge) {
        AcknowledgeModel model = acknowledge.getAcknowledge();
        if (Boolean.FALSE.equals(model.getSuspend()) && (AcknowledgeType.UPGRADE.equals(
                model.getType()))) {
            presenter.toUpgrade();
        } else checkProfile();
    }

    /**
     * Shows the server message. On confirm, a suspended UPGRADE leaves the dialog open and starts
     * the upgrade; every other case dismisses it and records the acknowledgement. A cancel button,
     * which leads to the profile check, is offered unless suspend is TRUE, so a null suspend also
     * gets one.
     */
    @Override public void onUserAcknowledgeLoaded(final AcknowledgeModel response) {
        if (response == null) return;
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
            alertDialog.setTitleText(getString(R.string.alert))
                    .setContentText(response.getMessage())
                    .setConfirmText(getString(R.string.confirm))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override public void onClick(SweetAlertDialog sDialog1) {

                            if (Boolean.TRUE.equals(response.getSuspend())) {
                                if (AcknowledgeType.UPGRADE.equals(response.getType())) {
                                    presenter.toUpgrade();
                                } else {
                                    sDialog1.dismiss();
                                    presenter.createUserAcknowledge();
                                }
                            } else {
                                sDialog1.dismiss();
                                presenter.createUserAcknowledge();
                            }
                        }
                    });

            if (!Boolean.TRUE.equals(response.getSuspend())) {
                alertDialog.setCancelText(getString(R.string.cancel));
                alertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override public void onClick(SweetAlertDialog sweetAlertDialog) {
                        alertDialog.dismiss();
                        checkProfile();
                    }
                });
            }
            alertDialog.show();
        }
    }

    @Override public void onNoAcknowledge() {
        checkProfile();
    }

    /**
     * Slides the detail card up over 1 s. When it ends, the card is set GONE and the finished
     * animator is posted to the handler, which cancels it 1.5 s later.
     */
    @Override public void animateDetail() {
        YoYo.with(Techniques.SlideOutUp)
                .duration(1000)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override public void call(Animator animator) {
                        Message message = Message.obtain();
                        message.obj = animator;
                        handler.sendMessageDelayed(message, 1500);
                        layout_detail.setVisibility(View.GONE);
                    }
                })
                .playOn(layout_detail);
    }

    /**
     * Resets the main screen for a finished order: marker shown, list hidden, report icon hidden,
     * title set to the app name. CHARGE_RETURNED then shows a receipt, NO_RETURN_DEDUCTED_DEPOSITE
     * shows a deposit deduction alert, and other statuses get only the reset.
     */
    @Override public void renderNotification(ChargerOrderModel orderModel) {
        if (orderModel != null) {
            img_zb_main.setVisibility(View.VISIBLE);
            setLlOrderVisibility(false);
            img_report.setVisibility(View.GONE);
            ll_banner.setBackgroundResource(R.drawable.round_charge);



            Resources resources = getResources();
            tv_title_main.setText(resources.getString(R.string.app_name));

            OrderStatus status = orderModel.getStatus();

            if (sb == null) sb = new StringBuilder();
            sb.delete(0, sb.length());

            if (OrderStatus.CHARGE_RETURNED.equals(status)) {
                layout_return.setVisibility(View.VISIBLE);
                tv_chargeid_return.setVisibility(View.VISIBLE);
                tv_time_return.setVisibility(View.VISIBLE);
                tv_currency_return.setVisibility(View.VISIBLE);
                tv_fee_return.setVisibility(View.VISIBLE);
                tv_error_return.setVisibility(View.GONE);
                tv_chargeid_return.setText(
                        resources.getString(R.string.order_id_with_num, orderModel.getId()));
                // Splits the rental length into whole days, hours, minutes and seconds. For
                // example, 90061000 ms gives 1 day, 25 % 24 = 1 hour, 1501 % 60 = 1 minute and
                // 90061 % 60 = 1 second. Both timestamps must be set.
                long diff =
                        orderModel.getEndedAt().getTime() - orderModel.getStartedAt().getTime();

                String period =
                        Util.getRentTime(this, false, sb, (int) (diff / 86400000L),
                                (int) (diff / 3600000L % 24), (int) (diff / 60000L % 60),
                                (int) (diff / 1000L % 60));

                tv_time_return.setText(resources.getString(R.string.rent_duration, period));

                String currency = orderModel.getCurrency();
                String userCurrency = orderModel.getUserCurrency();
                tv_currency_return.setText(Util.getCurrency(orderModel.getCurrency()));

                // Shows two decimals in the default locale, for example 3.5 as 3.50.
                tv_fee_return.setText(String.format("%.2f", orderModel.getAmount()));

                // When the order currency differs from the user currency, ignoring case, the same
                // amount is also shown in parentheses.
                if (currency != null && !currency.equalsIgnoreCase(userCurrency)) {
                    tv_user_currency_return.setVisibility(View.VISIBLE);
                    sb.delete(0, sb.length());
                    sb.append("( ").append(String.format("%.2f", orderModel.getAmount())).append(" )");
                    tv_user_currency_return.setText(sb.toString());
                }

                UserModel.DataBean user = getStoredUser();
                if (user == null) {
                    tv_remain_return.setVisibility(View.GONE);
                } else {
                    // Shows the user's remaining credit with the user's own currency symbol, to
                    // two decimals.
                    tv_remain_return.setText(resources.getString(R.string.charge_credit,
                            Util.getCurrency(user.getCurrency()),
                            String.format("%.2f", user.getViewCredits())));

                    if (OrderStatus.USER_CANNOT_RETURN.equals(status)) {
                        tv_remain_return.setTextColor(Color.parseColor("#63b962"));
                    }
                }

            } else if (OrderStatus.NO_RETURN_DEDUCTED_DEPOSITE.equals(status)) {
                layout_return.setVisibility(View.VISIBLE);
                tv_chargeid_return.setVisibility(View.GONE);
                tv_time_return.setVisibility(View.GONE);
                tv_currency_return.setVisibility(View.GONE);
                tv_fee_return.setVisibility(View.GONE);
                tv_user_currency_return.setVisibility(View.GONE);

                tv_error_return.setVisibility(View.VISIBLE);

                tv_title_return.setText(resources.getString(R.string.alert));
                tv_error_return.setText(resources.getString(R.string.deduct_deposit));
            }
        }
    }

    private String pub_distance;

    /**
     * For a non-empty list it saves the count, wraps each order for the adapter and shows the
     * count badge. For a null or empty list it clears any existing adapter, zeroes orderSize and
     * hides the list.
     */
    @Override public void renderPendOrder(List<ChargerOrderModel> orders) {
        if (orders != null && !orders.isEmpty()) {

            // orderSize is set before setOrderAdapter, so the visibility calls made while the
            // adapter binds already see the new count.
            orderSize = orders.size();

            List<ExChargerOrderModel> list = new ArrayList<>();
            for (int i = 0; i < orders.size(); i++) {
                ExChargerOrderModel model = new ExChargerOrderModel(orders.get(i));
                list.add(model);
            }

            setOrderAdapter(list);

            tvOrderNum.setText(String.valueOf(orderSize));
        } else {
            //没有未结束的充电订单，不展示
            if (orderAdapter != null) setOrderAdapter(null);
            orderSize = 0;
            setLlOrderVisibility(false);
        }
    }

    protected BaseQuickAdapter<ExChargerOrderModel, BaseViewHolder> orderAdapter;

    /**
     * For a non-empty list, isExpand is forced to false so that expand() shows the list according
     * to isShowOrder and sets isExpand to true, and the first row starts expanded. The adapter and
     * its listeners are made once; later calls only swap its data.
     */
    private void setOrderAdapter(List<ExChargerOrderModel> list) {
        if (list != null && !list.isEmpty()) {
            isExpand = false;
            expand();
            ExChargerOrderModel model = list.get(0);
            model.setExpand(true);
        }

        if (orderAdapter == null) {
            // Kept final so the child click listener can smooth-scroll the tapped row into view.
            final TopLayoutManager layoutManager = new TopLayoutManager(this);
            rvOrder.setLayoutManager(layoutManager);
            rvOrder.setItemAnimator(new DefaultItemAnimator());
            rvOrder.setHasFixedSize(true);






            orderAdapter = new MainOrderReplaceableAdapter(R.layout.view_charge_status,list) {
                // Binds one order row. For active orders it also updates activity-level views
                // (banner, title, report icon, list visibility); a finished order is handed to
                // renderNotification.
                @Override protected void convert(BaseViewHolder helper, final ExChargerOrderModel item) {




                    final ChargerOrderModel order = item.getChargerOrderModel();
                    if (order == null) return;

                    final OrderStatus status = order.getStatus();

                    TextView scan_tv_error = helper.getView(R.id.tv_error_report);

                    LinearLayout ll_status = helper.getView(R.id.ll_status);

                    TextView tv_time = helper.getView(R.id.tv_time);
                    ImageView img_price_status = helper.getView(R.id.img_price_status);
                    ImageView img_return_charging = helper.getView(R.id.img_return_charging);
                    ImageView img_expand_status = helper.getView(R.id.img_expand_status);
                    final ScrollView scrollView_status = helper.getView(R.id.scrollView_status);

                    final boolean expand = item.isExpand();

                    // Runs on every bind, so expanded rows slide in and collapsed rows slide out
                    // each time the list is refreshed.
                    scrollView_status.startAnimation(expand ? animShow : animHidd);
                    scrollView_status.setVisibility(expand ? View.VISIBLE : View.GONE);

                    if (expand) {
                        // On the first expand the heights are measured 500 ms later, once layout
                        // has settled. They are applied and saved only when their sum is above
                        // 100, so an unlaid-out zero height is never stored.
                        if (rvOrderHeight <= 100) {
                            //第一次展开
                            scrollView_status.postDelayed(new Runnable() {
                                @Override public void run() {
                                    llStateHeight =ll_status.getHeight();
                                    rvOrderHeight =  scrollView_status.getHeight();//获取到配置好的高度

                                    if (llStateHeight + rvOrderHeight > 100) { //存储起来，下次记得判断大小，需要防止有屏幕中心没有高度的情况
                                        setRvOrderHeight(llStateHeight+rvOrderHeight);

                                        Hawk.put(RV_ORDER_HEIGHT,rvOrderHeight);
                                        Hawk.put(LL_STATE_HEIGHT,llStateHeight);
                                    }
                                }
                            },500);
                        } else {
                            // Later expands reuse the cached sum of header and panel heights
                            // without measuring again.
                            setRvOrderHeight(llStateHeight+rvOrderHeight);
                        }
                    }

                    Glide.with(mContext)
                            .load(expand ? R.drawable.arrow_gup : R.drawable.arrow_gdown)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(img_expand_status);

                    // These child clicks are delivered to the OnItemChildClickListener set below.
                    helper.addOnClickListener(R.id.btn_buy_charger);
                    helper.addOnClickListener(R.id.img_price_status);
                    helper.addOnClickListener(R.id.img_expand_status);

                    // These three statuses count as an active rental: the row shows its status
                    // panel and start time, and the main title switches to charging.
                    if (status == OrderStatus.APP_RECEIVE_SUCCESS
                            || status == OrderStatus.SUCCESS_FROM_DEVICE
                            || status == OrderStatus.USER_CANNOT_RETURN) {
                        ll_banner.setBackgroundResource(R.drawable.round_change_charge);
                        ll_status.setVisibility(View.VISIBLE);
                        img_report.setVisibility(View.GONE);

                        scan_tv_error.setVisibility(View.GONE);
                        img_expand_status.setVisibility(View.VISIBLE);
                        ll_status.setVisibility(View.VISIBLE);

                        Locale locale = Locale.getDefault();
                        // A zh device language loads the Chinese return artwork; any other
                        // language loads the English one.
                        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
                            Glide.with(mContext)
                                    .load(R.drawable.show_return_zh)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(img_return_charging);
                        } else {
                            Glide.with(mContext)
                                    .load(R.drawable.show_return_en)
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .into(img_return_charging);
                        }
                        // A missing start time shows an empty string instead of a formatted date.
                        tv_time.setText(order.getStartedAt() == null ? ""
                                : sdf.format(order.getStartedAt()));

                        tv_title_main.setText(mContext.getString(R.string.charging));
                        Glide.with(mContext)
                                .load(R.drawable.client_service)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(img_report);

                        setLlOrderVisibility(true);
                    } else {
                        // A finished order flips isExpand to true and goes to renderNotification,
                        // which hides the list and shows the return or deduction notice.
                        isExpand = true;
                        renderNotification(order);
                    }
                }
            };

            orderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ExChargerOrderModel item = (ExChargerOrderModel) adapter.getData().get(position);

                    // The buy button asks to confirm buying the charger, the price icon opens the
                    // fee report, and the arrow toggles the row.
                    switch (view.getId()) {
                        case R.id.btn_buy_charger:
                            buyCharger(item.getChargerOrderModel());
                            break;
                        case R.id.img_expand_status:
                            // Accordion toggle: the tapped row flips, and every other row
                            // collapses. When expanding with no measurement yet, the height is 52%
                            // of the screen, for example 1040 px on a 2000 px screen. Collapsing
                            // uses (header + 2 dp) per row for at most four rows, for example (120
                            // + 4) × 4 = 496 px for six rows at density 2.
                            final List<ExChargerOrderModel> data = adapter.getData();
                            for (ExChargerOrderModel obj : data) {
                                if (obj.getChargerOrderModel().getId().equals(item.getChargerOrderModel().getId())) {
                                    obj.setExpand(!item.isExpand());
                                    if (obj.isExpand()) {
                                        setRvOrderHeight(rvOrderHeight < 100 ? (int) (screenHeight * 5.2 * 0.1) : llStateHeight + rvOrderHeight);
                                    } else {
                                        int dp2 = ScreenUtil.dip2px(getApplicationContext(), 2);
                                        int llHeight =    (llStateHeight+dp2) * (data.size() <= ORDER_COUNT ? data.size() : ORDER_COUNT);
                                        if (rvOrderHeight < 100) {
                                            // With the panel not yet measured, the smaller of the
                                            // cached sum and the row-based height is used, so a
                                            // missing panel height cannot make the list taller
                                            // than its rows need.
                                            int min = Math.min(llStateHeight + rvOrderHeight, llHeight);
                                            setRvOrderHeight(min);
                                        } else {
                                            setRvOrderHeight(llHeight);
                                        }
                                    }
                                } else {
                                    obj.setExpand(false);
                                }
                            }
                            // A full refresh rebinds every row, so each row's slide animation and
                            // height step run again with the new expand flags.
                            orderAdapter.notifyDataSetChanged();
                            layoutManager.smoothScrollToPosition(rvOrder, null, position);
                            break;
                        case R.id.img_price_status:
                            toFee(item.getChargerOrderModel());
                            break;
                    }
                }
            });
            rvOrder.setAdapter(orderAdapter);
        } else {
            orderAdapter.setNewData(list);
        }
    }

    /**
     * Sets the list height in pixels; the cast assumes the RecyclerView sits inside a
     * LinearLayout.
     */
    private void setRvOrderHeight(int height) {
        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) rvOrder.getLayoutParams();
        lp1.height = height;
        rvOrder.setLayoutParams(lp1);
    }

    /**
     * Swaps every tool button for the error layout; onNetworkBack restores the same six views.
     */
    @Override public void onNoNetwork() {
        layout_net_error.setVisibility(View.VISIBLE);

        ll_scan.setVisibility(View.GONE);
        layout_refresh.setVisibility(View.GONE);
        layout_location.setVisibility(View.GONE);
        layout_help.setVisibility(View.GONE);
        layout_shop.setVisibility(View.GONE);
        layout_order.setVisibility(View.GONE);
    }

    @Override public void onNetworkBack() {
        layout_net_error.setVisibility(View.GONE);

        ll_scan.setVisibility(View.VISIBLE);
        layout_refresh.setVisibility(View.VISIBLE);
        layout_location.setVisibility(View.VISIBLE);
        layout_help.setVisibility(View.VISIBLE);
        layout_shop.setVisibility(View.VISIBLE);
        layout_order.setVisibility(View.VISIBLE);
    }

    /**
     * Shared by logout paths: closes the drawer, shows the base dialog, restores the centre
     * marker, zeroes orderSize and hides the list.
     */
    private void hideOrderView() {
        if (drawer != null) drawer.closeDrawers();

        showDialog(this);
        img_zb_main.setVisibility(View.VISIBLE);
        orderSize = 0;
        setLlOrderVisibility(false);
    }

    /**
     * show message
     *
     * @param msg msg
     */
    @Override public void showMsg(String msg) {
        if ("init success".equalsIgnoreCase(msg)) {
            // 初始化成功的消息不提示
        } else if ("already rent".equalsIgnoreCase(msg)) {
            if (alertDialog == null || !alertDialog.isShowing()) {
                final Resources resources = getResources();
                alertDialog = new SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE);
                alertDialog.setTitleText(resources.getString(R.string.alert))
                        .setContentText(resources.getString(R.string.prevent_scan))
                        .setConfirmText(resources.getString(R.string.confirm))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
            } else {
                if (!alertDialog.isShowing()) alertDialog.show();
            }
        } else if ("log out".equalsIgnoreCase(msg)) {
            hideOrderView();
        } else if ("No Such Order".equals(msg)) {
            setLlOrderVisibility(false);
            layout_return.setVisibility(View.GONE);
            img_zb_main.setVisibility(View.VISIBLE);
        } else {
            Toasty.success(this, msg, Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Starts true. expand() flips it, and while it is true the next expand() collapses the list.
     */
    private boolean isExpand = true;
    private boolean isGuide;

    /**
     * Toggles the list. For example, with isExpand false and isShowOrder true, the list becomes
     * visible and isExpand becomes true; the next call hides it whatever isShowOrder is.
     */
    private void expand() {
        if (isExpand) {
            setLlOrderVisibility(false);
            isExpand = false;
        } else {
            setLlOrderVisibility(isShowOrder);
            isExpand = true;
        }
    }

    @Override public void deleteSucc(String msg) {
    }

    @Override public void deleteByIdSucc(String msg) {
    }

    @Override public void updateSucc(String msg) {

    }


    @Override public void exit() {
        finish();
    }

    /**
     * Returns the application context from the injected component rather than this activity.
     */
    @Override public android.content.Context context() {
        return this.getApplicationComponent().context();
    }

    /**
     * Disposes the RxBus subscriptions, destroys the presenter and drops dialog and navigator
     * references. It removes pending handler messages so a delayed relocate or animator cancel
     * cannot run after destruction, and unbinds views last.
     */
    @Override protected void onDestroy() {
        super.onDestroy();

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = null;

        if (presenter != null) presenter.destroy();
        presenter = null;

        alertDialog = null;
        gpsAlert = null;
        navigator = null;
        logoutDialog = null;
        loadDialog = null;

        handler.removeCallbacksAndMessages(null);

        if (bind != null) bind.unbind();
        bind = null;
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && (drawer == null || !drawer.isDrawerOpen(GravityCompat.START))) {
            // The back key is consumed here unless the drawer is open. A first press shows the
            // exit toast and opens a 2000 ms window, and a second press inside that window kills
            // the process.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.exit),
                        Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Requests the device location whichever permissions were granted.
     */
    @Override public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (presenter != null) presenter.getDeviceLocation(false);
    }

    @Override public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Even after a denial of this request, the presenter is still asked for the device
        // location with the same flag.
        if (presenter != null && requestCode == PERMISSIONS__LOCATION_CAMERA) presenter.getDeviceLocation(false);
    }

    private AlertDialog gpsAlert;

    /**
     * True only when the availability check reports SUCCESS; any other status, including one the
     * user could resolve, counts as unavailable.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int result = apiAvailability.isGooglePlayServicesAvailable(getApplicationContext());
        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Tells other RxBus subscribers to refresh the inbox. A null list posts nothing; an empty list
     * still posts.
     */
    @Override public void getListSucc(List<InAppNotificationModelEx> list) {
        if (list != null) {
            RxBus.getDefault().post(new MessageEvent(MessageEvent.TYPE.INBOX));
        }
    }

    @Override public Activity activity() {
        return this;
    }

    /**
     * Reacts to location provider changes while registered between onResume and onPause. GPS off
     * hides loading and shows the prompt; GPS on shows a message and relocates 5 s later through
     * handler message 1.
     */
    private class GpsStatus extends BroadcastReceiver {
        @Override public void onReceive(final Context context, final Intent intent) {

            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                final LocationManager manager =
                        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    hideLoading();
                    buildAlertMessageNoGps();
                } else {
                    Resources resources = getResources();
                    showMsg(resources.getString(R.string.location_now));
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        }
    }

    /**
     * Coordinates of the last searched place; both stay 0.0 until a search returns and are passed
     * to presenter.init on the next onMapReady.
     */
    private double lat = 0.0;
    private double lng = 0.0;
    @OnClick(R.id.img_close_umbrella) public void closeUmbrella(){

    }






}
