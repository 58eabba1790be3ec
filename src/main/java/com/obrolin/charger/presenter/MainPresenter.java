/*
 * Presenter for the main map screen. It loads the open devices once into a map keyed by cabinet
 * id. On a background thread it keeps only those within 2 km of a centre point in a marker cluster
 * manager. On a marker click it fetches live empty and ready counts and can draw a route polyline
 * from the camera centre to the selected device. It also runs user acknowledgement, order,
 * purchase and status requests. The route state (preTarget, prePosition, preMyPolyline, preMarker,
 * last_polyline) is set and cleared as a group. setMainView must come first, then resume to build
 * the API clients and init to attach the map.
 */
package com.obrolin.charger.presenter;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.common.base.Stopwatch;
import com.google.common.collect.Lists;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.mapper.EntityDataMapper;
import com.obrolin.charger.mapper.MyPolyline;
import com.obrolin.charger.navigation.Navigator;
import com.obrolin.charger.net.AndroidOpenClient;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.MainView;
import com.velravik.rest.common.models.v1.acknowledge.AcknowledgeModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.user.UserAcknowledgeModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.enums.MachineType;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Lives for one activity; every request disposable is registered through addDisposable, so destroy
 * can cancel them together.
 */
@PerActivity
public class MainPresenter extends Presenter implements GoogleMap.OnCameraIdleListener,
        ClusterManager.OnClusterItemClickListener<DeviceItem> {

    /**
     * Zoom for general camera moves; NAVIGATE_ZOOM is used only when framing the route start in
     * drawPolyLine.
     */
    private static final int DEFAULT_ZOOM = 12;
    private static final int NAVIGATE_ZOOM = 18;
    private MainView mainView;
    private Geocoder gc;
    private RestApi apiService;
    private GoogleMap googleMap;
    /**
     * Route line currently on the map; it is removed before a new one is added, so at most one
     * route is drawn at a time.
     */
    private Polyline last_polyline;
    /**
     * Selected device item; resume replays onClusterItemClick with it, and only fold clears it.
     */
    private DeviceItem preItem;
    /**
     * Position of the selected device, which is the end point of the drawn route.
     */
    private LatLng prePosition;
    /**
     * Start point of the route, copied from the camera centre on the first click after the
     * selection was cleared.
     */
    private LatLng preTarget;

    /**
     * Latest camera centre, written by onCameraIdle and set to null once it has been copied into
     * preTarget.
     */
    private LatLng target;

    /**
     * Last order list fetched by getOrder; getUserStatus passes it to the view.
     */
    private List<ChargerOrderModel> data;

    private ClusterManager mClusterManager;

    /**
     * Every open device keyed by cabinet id, in response order; null means the device list has not
     * been loaded yet.
     */
    private LinkedHashMap<String, DeviceItem> mData;

    private GoogleApiClient mGoogleApiClient;

    /**
     * Set to true only when the permission check passes and never reset to false.
     */
    private boolean mLocationPermissionGranted;

    private static final int PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 2;

    // The geographical location where the device is currently located. That is, the last-known
    // location retrieved by the Fused Location Provider.
    private Location mLastKnownLocation;
    private Marker preMarker;
    private MyPolyline preMyPolyline;

    @Inject
    EntityDataMapper entityDataMapper;
    @Inject
    Navigator navigator;
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private AndroidUserClient userClient;
    private AndroidOpenClient openClient;

    @Inject
    public MainPresenter() {
    }

    public void setMainView(MainView mainView) {
        this.mainView = mainView;
    }

    /**
     * Items currently held by the cluster manager; read and replaced only inside the lock in
     * addItems.
     */
    private List<DeviceItem> currentList = Lists.newArrayList();
    private Object lock = new Object();

    /**
     * Chooses a marker icon per device type and decides when a group of markers is drawn as one
     * cluster.
     */
    private class ChargeRenderer extends DefaultClusterRenderer<DeviceItem> {
        public ChargeRenderer() {
            super(mainView.context(), googleMap, mClusterManager);
        }

        @Override
        protected void onBeforeClusterItemRendered(DeviceItem item, MarkerOptions markerOptions) {
            // CUBE, CHARGER and BEVERAGE each get their own bitmap; any other type falls back to
            // the same icon as CHARGER.
            if (item != null) {
                MachineType machineType = item.getDeviceModel().getMachineType();
                if (machineType == MachineType.CUBE) {
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(Util.resizeMapIcons(mainView.context(), "table_green", 120, 120)))
                            .title(item.getTitle());
                } else if (machineType == MachineType.CHARGER) {
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(Util.resizeMapIcons(mainView.context(), "icon_map", 120, 120)))
                            .title(item.getTitle());
                } else if (machineType == MachineType.BEVERAGE) {
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(Util.resizeMapIcons(mainView.context(), "icon_coffer1", 74, 120)))
                            .title(item.getTitle());
                } else {
                    markerOptions.icon(BitmapDescriptorFactory
                            .fromBitmap(Util.resizeMapIcons(mainView.context(), "icon_map", 120, 120)))
                            .title(item.getTitle());
                }
            }
        }

        @Override
        protected boolean shouldRenderAsCluster(Cluster cluster) {
            // Groups of 30 or fewer are drawn as separate markers. For example, 31 nearby items
            // collapse into one cluster marker and 30 do not.
            return cluster.getSize() > 30;
        }
    }

    /**
     * Recomputes the visible set for a centre point without blocking the caller. It returns
     * quietly when the map, view or device list is not ready yet.
     */
    private void addItems(double myLocationLat, double myLocationLng) {
        if (mClusterManager == null || mainView == null || mData == null) {
            return;
        }

        LatLng nearBy = new LatLng(myLocationLat, myLocationLng);
        // Local copies keep the background thread working on the same objects even if destroy
        // nulls these fields meanwhile.
        ClusterManager clusterManager = mClusterManager;
        MainView view = mainView;
        // Show only the devices within 2 km, adding new ones and removing those now out of range.
        new Thread(() -> {
            // Camera idle and data loads can start overlapping threads; the lock makes each diff
            // against currentList run alone.
            synchronized (lock) {
                Stopwatch stopwatch = Stopwatch.createStarted();
                List<DeviceItem> toShow = com.google.common.collect.Lists.newArrayList();
                for (DeviceItem deviceItem : mData.values()) {
                    if (deviceItem.getDistance(nearBy) <= 2000) {
                        // A successful remove means the item is already shown, so it is not added
                        // twice. What remains in currentList afterwards is out of range. For
                        // example, shown {A,B} and in range {B,C}: C is added, A is removed, and
                        // currentList becomes {B,C}.
                        if (!currentList.remove(deviceItem)) {
                            clusterManager.addItem(deviceItem);
                        }
                        toShow.add(deviceItem);
                    }
                }
                for(DeviceItem deviceItem : currentList) {
                    clusterManager.removeItem(deviceItem);
                }
                currentList = toShow;
                Log.i("com.obrolin.charger", "used " + stopwatch.elapsed(TimeUnit.MILLISECONDS) + " secs for total  "+ mData.size()+"data");
                // Cluster manager changes are only applied on screen by cluster(), which is posted
                // to the UI thread.
                view.activity().runOnUiThread(() -> clusterManager.cluster());
            }
        }).start();
    }

    /**
     * Wires the map to the cluster manager and this presenter, then places the camera. mainView
     * must already be set because the renderer and the permission check use its context.
     */
    public void init(GoogleMap googleMap, GoogleApiClient mGoogleApiClient, boolean isSearch, boolean isDevice, double searchLatitude, double searchLongitude) {
        this.googleMap = googleMap;
        this.mGoogleApiClient = mGoogleApiClient;
        // Initialize the manager with the context and the map.
        mClusterManager = new ClusterManager<DeviceItem>(mainView.context(), googleMap);
        mClusterManager.setRenderer(new ChargeRenderer());
        // Marker clicks go through the cluster manager so that it can dispatch to
        // onClusterItemClick.
        googleMap.setOnMarkerClickListener(mClusterManager);

        // The my-location layer is turned on only if fine location is already granted; no request
        // is made here.
        if (ContextCompat.checkSelfPermission(mainView.context(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {

            googleMap.setMyLocationEnabled(true);

        }
        // Point the map's listeners at the listeners implemented by the cluster
        // manager.
        mClusterManager.setOnClusterItemClickListener(this);
        googleMap.setOnCameraIdleListener(this);
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);

        // Places the camera according to how the screen was opened.
        dealPosition(isSearch, isDevice, searchLatitude, searchLongitude);
    }

    /**
     * Priority is search coordinates, then the device location, then a kept route (redrawn without
     * animation), then the last camera centre. With none of these the camera is left as it is.
     */
    private void dealPosition(boolean isSearch, boolean isDevice, double searchLatitude, double searchLongitude) {
        if (isSearch) {
            getSearchLocation(searchLatitude, searchLongitude);
        } else if (isDevice) {
            getDeviceLocation(false);
        } else {
            if (preMyPolyline != null && prePosition != null) {
                drawPolyLine(false, preMyPolyline);
            } else if (target != null){
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(target, DEFAULT_ZOOM);
                googleMap.moveCamera(cameraUpdate);
                addItems(target.latitude, target.longitude);
            }
        }
    }

    /**
     * Drops any current route, centres on the given point at default zoom and filters devices
     * around it. When both coordinates are exactly 0, a fixed fallback point is used instead.
     */
    public void getSearchLocation(double latitude, double longitude) {
        if (mainView == null || googleMap == null) {
            return;
        }
        if (preMyPolyline != null && prePosition != null) {
            if (last_polyline != null) {
                last_polyline.remove();
            }
            if (preMarker != null) {
                preMarker.remove();
            }
            preTarget = null;
            prePosition = null;
            preMyPolyline = null;
            preMarker = null;
            last_polyline = null;
        }

        mainView.renderSearch();
        LatLng nearBy = new LatLng(latitude, longitude);
        if (latitude == 0 && longitude == 0) {
            nearBy = new LatLng(1.29027, 103.851959);
        }
        CameraUpdate cameraUpdate = CameraUpdateFactory
                .newLatLngZoom(nearBy, DEFAULT_ZOOM);
        googleMap.moveCamera(cameraUpdate);
        addItems(nearBy.latitude, nearBy.longitude);
    }

    private double myLocationLat;
    private double myLocationLng;

    /**
     * Reads the last fused location if permitted, stores its country code, loads devices if needed
     * and centres the camera. Without a fix the camera moves only if no earlier position was
     * recorded.
     */
    public void getDeviceLocation(boolean animate) {
        if (mainView == null || googleMap == null) {
            return;
        }

        mainView.showLoading();

        if (ContextCompat.checkSelfPermission(mainView.context(),
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
        } else {
            // The permission result is not handled in this method; this call continues with
            // whatever location was cached before.
            ActivityCompat.requestPermissions(mainView.activity(), new String[]{android.Manifest.permission
                    .ACCESS_FINE_LOCATION}, PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }

        if (mLocationPermissionGranted) {
            if (mGoogleApiClient != null) {
                mLastKnownLocation = LocationServices.FusedLocationApi
                        .getLastLocation(mGoogleApiClient);
            }
        }

        if (mLastKnownLocation != null) {
            myLocationLat = mLastKnownLocation.getLatitude();
            myLocationLng = mLastKnownLocation.getLongitude();

            if (gc == null) {
                gc = new Geocoder(mainView.context(), Locale.getDefault());
            }

            List<Address> list = null;
            try {
                // Asks for at most one address; an IOException leaves the list null and skips the
                // country code.
                list = gc.getFromLocation(myLocationLat, myLocationLng, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (list != null && list.size() > 0) {
                // The country code is cached in Hawk under "country_code".
                Hawk.put("country_code", list.get(0).getCountryCode());
            }

            // On the first load, getOpenDevices hides the loading indicator in its callbacks;
            // otherwise it is hidden here.
            if (mData == null) {
                getOpenDevices(false, false);
            } else {
                mainView.hideLoading();
            }
            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(new LatLng(myLocationLat, myLocationLng), DEFAULT_ZOOM);

            if (animate) {
                googleMap.animateCamera(cameraUpdate, 1000, null);
            } else {
                googleMap.moveCamera(cameraUpdate);
            }

            // If mData is still null this returns early, and onSuccess in getOpenDevices filters
            // around the same position later.
            addItems(myLocationLat, myLocationLng);
        } else {
            if (mData == null) {
                getOpenDevices(false, false);
            }
            // Zero coordinates mean no fix has ever been read, so the fixed fallback point is
            // shown. A previous fix leaves the camera in place.
            if(myLocationLat == 0 && myLocationLng == 0) {
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(new LatLng(1.29027, 103.851959), DEFAULT_ZOOM);
                if (animate) {
                    googleMap.animateCamera(cameraUpdate, 1000, null);
                } else {
                    googleMap.moveCamera(cameraUpdate);
                }

                addItems(1.29027, 103.851959);
            }
            mainView.hideLoading();
        }
    }

    /**
     * Replaces the current route marker and line with the given route, then frames the route start
     * at NAVIGATE_ZOOM. It depends on preTarget and prePosition set by onClusterItemClick.
     */
    private void drawPolyLine(boolean animate, MyPolyline myPolyline) {
        if (mainView == null || googleMap == null) {
            return;
        }

        mainView.renderPolyline(animate, preItem, myPolyline.getDistance(), myPolyline.getDuration());

        if (myPolyline != null) {
            preMyPolyline = myPolyline;
            if (last_polyline != null) {
                last_polyline.remove();
            }
            if (preMarker != null) {
                preMarker.remove();
            }

            // The marker sits at the route start (preTarget), not at the device.
            preMarker = googleMap.addMarker(new MarkerOptions().position(preTarget)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.zb)));

            PolylineOptions polylineOptions = new PolylineOptions();
            polylineOptions.geodesic(true);
            List<LatLng> path = PolyUtil.decode(myPolyline.getPoints());
            double start_lat = myPolyline.getStart_lat();
            double start_lng = myPolyline.getStart_lng();
            // Straight connectors join the decoded path to the actual endpoints: preTarget to the
            // path start before it, and the path end to prePosition after it. When an endpoint
            // matches exactly, no connector is added for it.
            if (preTarget != null) {
                if (start_lat != preTarget.latitude
                    || start_lng != preTarget.longitude) {
                    polylineOptions
                        .add(preTarget)
                        .add(new LatLng(start_lat, start_lng));
                }
            }

            polylineOptions.color(Color.parseColor("#63b962"));

            polylineOptions.addAll(path);
            double end_lat = myPolyline.getEnd_lat();
            double end_lng = myPolyline.getEnd_lng();
            if (prePosition != null) {
                if (end_lat != prePosition.latitude
                        || end_lng != prePosition.longitude) {
                    polylineOptions
                        .add(new LatLng(end_lat, end_lng))
                        .add(prePosition);
                }
            }
            // Kept so the next draw, fold, relocate or search can remove it.
            last_polyline = googleMap.addPolyline(polylineOptions);

            if (animate) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(preTarget, NAVIGATE_ZOOM),
                        2500, null);
            } else {
                CameraUpdate cameraUpdate = CameraUpdateFactory
                        .newLatLngZoom(preTarget, NAVIGATE_ZOOM);
                googleMap.moveCamera(cameraUpdate);
            }
        }
    }

    /**
     * Selects a device and shows its straight-line distance, then refreshes its empty and ready
     * counts when it has a cabinet id. It returns false so the default marker click behaviour
     * still runs.
     */
    @Override
    public boolean onClusterItemClick(DeviceItem item) {
        //When you click on an element
        if (item == null || mainView == null || apiService == null) {
            return false;
        }

        mainView.showLoading();
        preItem = item;
        prePosition = preItem.getPosition();
        // The start is fixed on the first click only. Later clicks reuse it until fold, relocate
        // or a search clears preTarget.
        if (preTarget == null) {
            preTarget = new LatLng(target.latitude, target.longitude);
            target = null;
        }

        // The distance in metres is turned into kilometres with two decimals; for example, 1534 m
        // becomes "1.53km". No duration is known yet, so null is passed.
        String distance = new DecimalFormat("#0.00").format((SphericalUtil.computeDistanceBetween(preTarget, prePosition) / 1000)) + "km";
        mainView.renderPolyline(true, preItem, distance, null);


        if (preItem.getCabinetId() != null) {
            addDisposable(restRetrofitManager.getApiService(AndroidOpenClient.class).getOpenDeviceByCabinetId(preItem.getCabinetId())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<DeviceDetailModel>() {
                                    @Override
                                    public void accept(DeviceDetailModel deviceDetailModel) throws Exception {
                                        // Null counts in the response leave the selected item's
                                        // values unchanged.
                                        if (deviceDetailModel.getNumEmpty() != null) {
                                            preItem.setmEmpty(deviceDetailModel.getNumEmpty());
                                        }
                                        if (deviceDetailModel.getNumReady() != null) {
                                            preItem.setmReady(deviceDetailModel.getNumReady());
                                        }
                                        // The copy in mData is updated too, so the counts survive
                                        // when markers are rebuilt from mData.
                                        DeviceItem deviceItem = mData.get(deviceDetailModel.getCabinetId());
                                        deviceItem.setmEmpty(deviceDetailModel.getNumEmpty());
                                        deviceItem.setmReady(deviceDetailModel.getNumReady());

                                        mainView.updateEmptyReady(deviceDetailModel.getNumEmpty(),
                                                deviceDetailModel.getNumReady());
                                    }
                            }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
            }));
        }

        return false;
    }

    @Override
    public void onCameraIdle() {
        // Each time the camera settles, its centre is recorded and the nearby set is recomputed.
        target = googleMap.getCameraPosition().target;
        addItems(target.latitude, target.longitude);
    }

    @Override
    public void destroy() {
        // Cancels pending requests before the references are dropped, so their callbacks do not
        // reach a released view.
        dispose();

        mainView = null;
        gc = null;
        target = null;
        apiService = null;
        manager = null;
        data = null;
        last_polyline = null;
        mClusterManager = null;
        mGoogleApiClient = null;
        mLastKnownLocation = null;
        entityDataMapper = null;
        preMarker = null;
        preMyPolyline = null;
    }

    /**
     * Shows the offline state and stops when there is no connection. Otherwise it rebuilds the API
     * clients, which most requests check before running, and reloads counts for a still-selected
     * device.
     */
    @Override
    public void resume() {
        if (mainView == null) {
            return;
        } else if (!isThereInternetConnection(mainView.context())) {
            mainView.onNoNetwork();
            return;
        } else {
            mainView.onNetworkBack();
        }

        mainView.initView();
        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }

        if (restRetrofitManager != null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }

        if (preItem != null) {
            onClusterItemClick(preItem);
        }
    }

    /**
     * Records the user's acknowledgement. A logout-type error sends the view to logout; any other
     * error is shown as a message.
     */
    public void createUserAcknowledge() {
        if (mainView == null || userClient == null) {
            return;
        }

        mainView.showLoading();
        Disposable disposable = userClient.createUserAcknowledge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<UserAcknowledgeModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(UserAcknowledgeModel model) {
                        mainView.onUserAcknowledgeConfirmed(model);
                        mainView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.hideLoading();
                        ErrorContentModel errorModel = getErrorModelV1(e);
                        if (isLogout(errorModel)) {
                            mainView.logout(errorModel);
                        } else {
                            mainView.showMsg(errorModel);
                        }
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Loads the current acknowledgement. A 404 error code is treated as "not acknowledged yet"
     * rather than as an error message.
     */
    public void checkUserAcknowledge() {
        if (mainView == null || userClient == null) {
            return;
        }

        Disposable disposable = userClient.getUserAcknowledge()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<AcknowledgeModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(AcknowledgeModel acknowledgeModel) {
                        mainView.onUserAcknowledgeLoaded(acknowledgeModel);
                        mainView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        if (isLogout(errorContentModel)) {
                            mainView.logout(errorContentModel);
                        } else {
                            if (errorContentModel.getCode() == 404) {
                                mainView.onNoAcknowledge();
                            } else {
                                mainView.showMsg(errorContentModel);
                            }
                        }
                    }
                });

        addDisposable(disposable);
    }

    /**
     * Opens the store page in the in-app web view, titled with the app name.
     */
    public void toUpgrade() {
        navigator.toBaseWebView(mainView.activity(),
                mainView.activity().getString(R.string.app_name),
                "https://play.google.com/store/apps/details?id=com.obrolin.charger");

    }

    /**
     * Closes the detail panel, clears the selection and route, and zooms back out to the old route
     * start.
     */
    public void fold() {
        if (mainView == null || googleMap == null) {
            return;
        }

        mainView.animateDetail();
        if (last_polyline != null) {
            last_polyline.remove();
        }
        if (preMarker != null) {
            preMarker.remove();
        }
        preItem = null;
        prePosition = null;
        preMyPolyline = null;
        preMarker = null;
        last_polyline = null;

        if (preTarget != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(preTarget, DEFAULT_ZOOM),
                    1000, null);
        }
        preTarget = null;
    }

    public DeviceItem getPreItem() {
        return preItem;
    }

    /**
     * Clears any route and its marker, then re-centres on the device location with animation.
     * Unlike fold, it keeps preItem.
     */
    public void relocate() {
        if (prePosition != null && preMyPolyline != null) {
            if (mainView != null) {
                mainView.animateDetail();
            }
            preTarget = null;
            prePosition = null;
            preMyPolyline = null;
        }

        if (last_polyline != null) {
            last_polyline.remove();
        }
        if (preMarker != null) {
            preMarker.remove();
        }
        preMarker = null;
        last_polyline = null;
        getDeviceLocation(true);
    }

    /**
     * Sends both tokens with a fixed value of 2 and the default locale's language; the response
     * and errors are ignored.
     */
    public void postToken(String refreshToken, String fcmToken) {
        if (apiService == null) {
            return;
        }

        String lang = Locale.getDefault().getLanguage();
        Disposable disposable = apiService
                .postToken(refreshToken, fcmToken, 2, lang)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableSubscriber<BaseModel>() {
                            @Override
                            public void onNext(BaseModel baseModel) {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
        addDisposable(disposable);
    }

    /**
     * With useCache and loaded data, it only re-filters around the camera centre, so target must
     * be non-null in that case. Otherwise it requests devices near the last location or the fixed
     * fallback point.
     */
    public void getOpenDevices(boolean isRefresh, boolean useCache) {
        if (mainView == null || apiService == null) {
            return;
        }

        if (mData != null && useCache) {
            addItems(target.latitude, target.longitude);
        } else {
            String deviceLocation;
            if (mLastKnownLocation != null) {
                deviceLocation = new StringBuilder().append(mLastKnownLocation.getLatitude())
                        .append(",").append(mLastKnownLocation.getLongitude()).toString();
            } else {
                deviceLocation = "1.29027,103.851959";
            }

            openClient.getOpenDevices(deviceLocation, 999, 1)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new SingleObserver<List<DeviceModel>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onSuccess(List<DeviceModel> deviceModels) {
                            mainView.hideLoading();

                            // A repeated cabinet id keeps its first position in the map, but the
                            // later DeviceItem replaces the earlier one.
                            LinkedHashMap<String, DeviceItem> data = new LinkedHashMap<>();
                            for (DeviceModel deviceModel : deviceModels) {
                                DeviceItem deviceItem = new DeviceItem(deviceModel);
                                data.put(deviceModel.getCabinetId(), deviceItem);
                            }
                            mData = data;
                            Log.e("Main", mData.toString() + "\n"
                                + "LocationLat：" + myLocationLat + "\n"
                                + "LocationLng：" + myLocationLng);
                            // A refresh filters around the current camera center. The initial load
                            // filters around the device position, or the fallback point without one.
                            if (isRefresh) {
                                if (target != null) {
                                    addItems(target.latitude, target.longitude);
                                }
                            } else if (myLocationLat == 0 && myLocationLng == 0) {
                                addItems(1.29027, 103.851959);
                            } else {
                                addItems(myLocationLat, myLocationLng);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.hideLoading();
                            mainView.showErrorMessage("Get Devices Fail");
                        }
                    });
        }
    }

    public void checkProfile() {
    }

    /**
     * Creates a user order from the given charger order id and passes the result to the view; a
     * logout-type error logs the user out.
     */
    public void buyCharger(Long orderId) {
        if (mainView == null || userClient == null) {
            return;
        }

        mainView.showLoading();
        addDisposable(
                userClient.createUserChargeOrderByChargeOrderId(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ChargerOrderModel>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(ChargerOrderModel acknowledgeModel) {
                        mainView.hideLoading();
                        mainView.onChargerBought(acknowledgeModel);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        if (isLogout(errorContentModel)) {
                            mainView.logout(errorContentModel);
                        } else {
                            mainView.showErrorMessage(errorContentModel.getMessage());
                        }
                    }
                }));
    }

    /**
     * Does nothing for an empty order number. The fetched list is stored in data, and an empty
     * list is rendered as null.
     */
    public void getOrder(String tn) {
        if (TextUtils.isEmpty(tn)) {
            return;
        }
        if (mainView == null || apiService == null) {
            return;
        }

        mainView.showLoading();
        addDisposable(
                userClient.getUserChargerOrders()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<List<ChargerOrderModel>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(List<ChargerOrderModel> orderModels) {
                        mainView.hideLoading();
                        data = orderModels;
                        if (data != null && !data.isEmpty()) {
                            mainView.renderPendOrder(data);
                        } else {
                            mainView.renderPendOrder(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mainView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        if (isLogout(errorContentModel)) {
                            mainView.logout(errorContentModel);
                        } else {
                            mainView.showMsg(errorContentModel);
                        }
                    }
                }));
    }

    /**
     * Copies the server summary into the cached user and saves it back to Hawk under "user". A
     * missing charger id is stored as 0. A logout-type error deletes the cached "user" and "card"
     * instead.
     */
    public void getUserStatus() {
        UserModel.DataBean user = getUser();

        if (user == null || userClient == null) {
            return;
        }

        DisposableSubscriber<UserSummaryModel> userSummaryModelDisposableSubscriber = userClient.getUserSummary()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new DisposableSubscriber<UserSummaryModel>() {
                    @Override
                    public void onNext(UserSummaryModel userSummaryModel) {
                        user.setDeposit(userSummaryModel.getDeposit().intValue());
                        user.setCredits(userSummaryModel.getCredits().doubleValue());
                        user.setViewCredits(userSummaryModel.getViewCredits());
                        if (userSummaryModel.getChargerId() != null) {
                            user.setCharger_id(userSummaryModel.getChargerId().intValue());
                        } else {
                            user.setCharger_id(0);
                        }
                        user.setDeposit_times(userSummaryModel.getDepositTimes());
                        user.setDeposit_free(userSummaryModel.getDepositFree());
                        user.setInvite_earnings(userSummaryModel.getInviteEarnings().intValue());
                        user.setInvite_times(userSummaryModel.getInviteTimes());
                        Hawk.put("user", user);
                        mainView.onWorkingOrderLoaded(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        if (isLogout(errorContentModel)) {
                            Hawk.delete("user");
                            Hawk.delete("card");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        addDisposable(userSummaryModelDisposableSubscriber);
    }

    /**
     * Returns the orders cached by getOrder, or null before the first load or after destroy.
     */
    public List<ChargerOrderModel> getData() {
        return data;
    }

    /**
     * Returns the last camera centre, which is null once a selection has taken it as the route
     * start.
     */
    public LatLng getTarget() {
        return target;
    }
}
