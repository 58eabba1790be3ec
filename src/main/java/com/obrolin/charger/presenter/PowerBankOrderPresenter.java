/*
 * Runs the power-bank rental flow for one cabinet. resume checks connectivity and lazily builds
 * two API clients, and the load methods fetch device details, membership settings and the user's
 * membership for the view. submitOrder creates a charger order, and roll then polls that order's
 * id, retrying on errors. The view, cabinet_id and the two clients are state shared across these
 * calls, so setLoadView and setCabinet_id must be called before resume or any request. Polling
 * results reach the view only through renderDialog, and destroy disposes pending requests and
 * clears most of this state.
 */
package com.obrolin.charger.presenter;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.RollModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.view.PowerBankOrderView;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.device.DeviceDetailModel;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.member.MemberShipModel;
import com.velravik.rest.common.models.v1.membership.MembershipSettingModel;
import com.velravik.rest.common.models.v1.user.UserChargerOrderCreateModel;
import com.velravik.rest.open.v1.AndroidOpenClient;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

@PerActivity
public class PowerBankOrderPresenter extends Presenter {
    /**
     * Retry budget for roll. Errors are numbered from 1 and zipped with the range 1 to
     * ATTEMPT_AMOUNT + 1, so with 10 the eleventh error is the last one handled.
     */
    private static final int ATTEMPT_AMOUNT = 10;
    @Inject
    RetrofitManager manager;
    @Inject
    RestRetrofitManager restRetrofitManager;
    private PowerBankOrderView prepayView;
    /**
     * Created from manager in resume or submitOrder and reused afterwards; roll needs it to be
     * set.
     */
    private RestApi apiService;
    /**
     * Cabinet identifier sent with every device lookup and with the order; a null or empty value
     * stops resume early.
     */
    private String cabinet_id;
    private AndroidUserClient userClient;
    /**
     * Held only for callers through setOrder_id and getOrder_id; roll receives its id from the
     * order response instead.
     */
    private int order_id;


    @Inject
    public PowerBankOrderPresenter() {
    }


    public void setLoadView(PowerBankOrderView v) {
        this.prepayView = v;

    }

    public void setCabinet_id(String id) {
        cabinet_id = id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    @Override
    public void resume() {

        // Without an attached view there is nothing to report to, so nothing else is prepared.
        if (prepayView == null) {
            return;
        }
        if (!isThereInternetConnection(prepayView.context())) {
            prepayView.onNoNetwork();
            return;
        }
        // onNetworkBack and initView run whenever the device is online, even if the cabinet id
        // then turns out to be missing.
        prepayView.onNetworkBack();
        prepayView.initView();
        if (TextUtils.isEmpty(cabinet_id)) {
            prepayView.showMsg("Get device info fail.");
            return;
        }
        if (apiService == null) {
            // With no injected manager, resume stops without a RestApi; submitOrder later creates
            // its own RetrofitManager instead.
            if (manager == null) {
                return;
            }
            apiService = manager.getApiService(RestApi.class);
        }

        // userClient is created only once; a missing restRetrofitManager leaves it null, which
        // makes submitOrder return without sending.
        if (userClient == null) {
            if (restRetrofitManager != null) {
                userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
            }
        }

    }

    /**
     * Looks up the device for cabinet_id through a fresh open client and hands it to
     * onCheckDevicePrice. Unlike submitOrder, it neither checks connectivity nor shows loading,
     * and errors end in a logout or a message.
     */
    public void getDeviceInfo() {
        if (restRetrofitManager == null) {
            return;
        }
        addDisposable(restRetrofitManager.getApiService(AndroidOpenClient.class).
                getOpenDeviceByCabinetId(cabinet_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<DeviceDetailModel>() {
                    @Override
                    public void onNext(DeviceDetailModel deviceModel) {
                        prepayView.onCheckDevicePrice(deviceModel);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            prepayView.logout(errorContentModel);
                        } else {
                            prepayView.showMsg(errorContentModel);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    public void getMember() {
        // The user client is rebuilt on every call when possible; without restRetrofitManager, the
        // call relies on a client made earlier by resume or submitOrder.
        if (restRetrofitManager != null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }

        addDisposable(userClient.getUserMemberShip().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MemberShipModel>() {
                    @Override
                    public void onNext(MemberShipModel model) {
                        prepayView.hideLoading();
                        prepayView.monthCard(model);

                    }

                    @Override
                    public void onError(Throwable t) {
                        prepayView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            prepayView.logout(errorContentModel);
                        } else {
                            // Error code -203 is not shown as a message, but monthCard(null) is
                            // still called for every non-logout error, so the view gets a
                            // membership result either way.
                            if (-203 != errorContentModel.getCode()) {
                                prepayView.showMsg(errorContentModel);
                            }
                            prepayView.monthCard(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void destroy() {
        // Requests are disposed before prepayView is cleared, since every callback here uses
        // prepayView without a null check; restRetrofitManager and userClient are kept.
        dispose();
        prepayView = null;
        apiService = null;
        manager = null;
        cabinet_id = null;

    }

    public void submitOrder() {
        // RestApi is built on demand. If destroy or missing injection left manager null, a new
        // RetrofitManager is constructed here.
        if (apiService == null) {
            if (manager == null) {
                manager = new RetrofitManager();

            }
            apiService = manager.getApiService(RestApi.class);
        }

        if (userClient == null && restRetrofitManager != null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }

        // If the view or either client is still missing, the order is dropped silently before any
        // loading indicator is shown.
        if (prepayView == null || apiService == null || userClient == null) {
            return;
        }
        if (!isThereInternetConnection(prepayView.context())) {
            prepayView.showMsg(prepayView.activity().getResources().getString(R.string.net_error));
            return;
        }
        prepayView.showLoading();

        // The create request carries only the cabinet id.
        UserChargerOrderCreateModel model = new UserChargerOrderCreateModel();
        model.setCabinetId(cabinet_id);
        addDisposable(userClient.createUserChargerOrder(model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<ChargerOrderModel>() {
                    @Override
                    public void onNext(ChargerOrderModel responseModel) {
                        // The order id from the response starts status polling; a null response
                        // does nothing further.
                        if (responseModel != null) {
                            long order_id = responseModel.getId();

                            roll(order_id);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            prepayView.logout(errorContentModel);
                        } else {
                            prepayView.showMsg(errorContentModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    // Polls the rent status; on error retries every 2 seconds, the last attempt polls with flag 1
    private void roll(long order_id) {
        // The poll starts with flag 0. Errors 1 to 9 each wait 2 seconds and then resubscribe to
        // the flag-0 poll. Error 10 uses rentPoll(order_id, 1) as the trigger, so that call is
        // made and its emission resubscribes the flag-0 poll once more, and error 11 ends the
        // stream. That gives at most 11 flag-0 calls and one flag-1 call, and an error from the
        // flag-1 call also ends the stream. Only errors cause repeats: any RollModel emitted goes
        // straight to onNext, whatever its status.
        addDisposable(apiService.rentPoll(order_id, 0).subscribeOn(Schedulers.io())
                .retryWhen(new Function<Flowable<Throwable>, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(@NonNull Flowable<Throwable> throwableFlowable) throws Exception {
                        return throwableFlowable
                                .zipWith(Flowable.range(1, ATTEMPT_AMOUNT + 1),
                                        new BiFunction<Throwable, Integer, Integer>() {
                                            @Override
                                            public Integer apply(@NonNull Throwable throwable, @NonNull Integer i) throws Exception {
                                                return i;
                                            }
                                        })
                                .flatMap(new Function<Integer, Publisher<?>>() {
                                    @Override
                                    public Publisher<?> apply(@NonNull Integer integer) throws Exception {
                                        if (integer > ATTEMPT_AMOUNT) {
                                            // Reached on the eleventh error; this error is
                                            // delivered to onError below.
                                            return Flowable.error(new Throwable("NullPoint"));
                                        }
                                        if (integer == ATTEMPT_AMOUNT) {
                                            // The value this call emits is not delivered to the
                                            // subscriber; it only triggers the next flag-0
                                            // subscription.
                                            return apiService.rentPoll(order_id, 1);
                                        }
                                        return Observable.timer(2, TimeUnit.SECONDS)
                                                .toFlowable(BackpressureStrategy.LATEST);
                                    }
                                });
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<RollModel>() {
                    @Override
                    public void onNext(RollModel model) {
                        if (model != null) {
                            RollModel.DataBean data = model.getData();
                            if (data != null) {
                                // Status 2 also records order_pend = true in Hawk and passes the
                                // jack id. Any other status reaches renderDialog with -1 for the
                                // jack, and a null model or data is ignored.
                                int status = data.getStatus();
                                if (status == 2) {
                                    Hawk.put("order_pend", true);
                                    prepayView.renderDialog(status,
                                            data.getJack_id());
                                } else {
                                    prepayView.renderDialog(status, -1);
                                }
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable t) {

                        // Any terminal error, including exhausted retries, is reported as status 8
                        // with jack -1.
                        prepayView.renderDialog(8, -1);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Same cabinet lookup as getDeviceInfo, but the result goes to firstRenderDeviceDetailModel;
     * nothing happens without restRetrofitManager.
     */
    public void loadDevice() {
        if (restRetrofitManager == null) {
            return;
        }
        addDisposable(restRetrofitManager.getApiService(AndroidOpenClient.class)
                .getOpenDeviceByCabinetId(cabinet_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<DeviceDetailModel>() {
                    @Override
                    public void onNext(DeviceDetailModel model) {

                        prepayView.firstRenderDeviceDetailModel(model);
                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            prepayView.logout(errorContentModel);
                        } else {
                            prepayView.showMsg(errorContentModel);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Fetches membership settings through the open client and passes them to
     * onLoadMembershipSetting; errors end in a logout or a message.
     */
    public void loadMemberSetting() {
        if (restRetrofitManager == null) {
            return;
        }
        addDisposable(restRetrofitManager.getApiService(AndroidOpenClient.class)
                .getOpenMemberShip().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<MembershipSettingModel>() {
                    @Override
                    public void onNext(MembershipSettingModel model) {
                        prepayView.onLoadMembershipSetting(model);

                    }

                    @Override
                    public void onError(Throwable t) {
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            prepayView.logout(errorContentModel);
                        } else {
                            prepayView.showMsg(errorContentModel);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
