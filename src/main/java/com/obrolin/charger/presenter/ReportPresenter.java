/*
 * Drives a report screen that files either a general fault report or a borrow/return problem for
 * one order, picked by the type given to setParame. resume fills a new FbAdapter with the string
 * resources for that type and takes the RestApi from the injected RetrofitManager. submit turns
 * the adapter's checked positions into label text and posts one of three requests: return error,
 * fault report with image, or fault report without image. updateUser saves contact details and
 * caches the returned user. Each request runs on the io scheduler, is handled on the main thread
 * and is registered through addDisposable, so destroy can cancel it.
 */
package com.obrolin.charger.presenter;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;

import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.FbAdapter;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.ReturnErrModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestApi;
import com.obrolin.charger.net.RetrofitManager;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.ReportView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

@PerActivity
public class ReportPresenter extends Presenter {
    /**
     * Null until setLoadView and again after destroy; each public entry point checks it before
     * doing anything.
     */
    private ReportView reportView;
    /**
     * Replaced by a fresh adapter on every resume, so checked positions held by an earlier adapter
     * are dropped; read it through getAdapter after resume.
     */
    private FbAdapter adapter;
    /**
     * Set by the members injector; resume only uses it to obtain apiService.
     */
    @Inject
    RetrofitManager manager;
    /**
     * Stays null until resume runs with a manager; while it is null, updateUser and submit return
     * without a message.
     */
    private RestApi apiService;
    private int type;//0故障报告，1取还异常
    private int orderId;
    /**
     * Labels for type 0, indexed by the adapter's checked position; for example, position 1 maps
     * to R.string.report_code.
     */
    private int[] strs = {R.string.report_usb, R.string.report_code, R.string.report_popup, R.string.other};
    /**
     * Labels for type 1, indexed the same way; position 4 maps to R.string.other.
     */
    private int[] charges = {R.string.return_still_charge, R.string.can_not_return, R.string.can_not_get, R.string.report_charge, R.string.other};
    /**
     * Path of an attached image; when it is non-empty, submit recompresses the file in place and
     * uploads it.
     */
    private String file;

    @Inject
    public ReportPresenter() {
    }

    /**
     * Call this before resume; without a view, resume does nothing.
     */
    public void setLoadView(ReportView reportView) {
        this.reportView = reportView;
    }

    /**
     * Call this before resume, because resume reads type to choose the label list, and submit
     * reads it to choose the request.
     */
    public void setParame(int type, int orderId) {
        this.type = type;
        this.orderId = orderId;
    }

    /**
     * Shows the cached user's email when one exists, then builds and configures the adapter before
     * calling initView.
     */
    @Override
    public void resume() {
        if (reportView == null) {
            return;
        }
        UserModel.DataBean user = getUser();
        if (user != null)
            reportView.render(user.getEmail());
        adapter = new FbAdapter(reportView.activity());
        if (type == 1) {//取还异常问题
            adapter.setStrings(charges);
        } else {
            adapter.setStrings(strs);
        }
        adapter.setType(type);
        reportView.initView();
        // With no manager, apiService keeps its previous value, which is null on the first resume.
        if (manager != null) {
            apiService = manager.getApiService(RestApi.class);
        }
    }

    /**
     * Disposal comes first, so pending callbacks that dereference reportView are cancelled before
     * it is cleared.
     */
    @Override
    public void destroy() {
        dispose();
        reportView = null;
        manager = null;
        strs = null;
        apiService = null;
    }

    public FbAdapter getAdapter() {
        return adapter;
    }

    public void setFile(String file) {
        this.file = file;
    }

    /**
     * Sends the telephone and user name with the cached user's session; hideLoading runs in onNext
     * whatever the status, and onError only hides the loading indicator.
     */
    public void updateUser(String userName, String telephone) {
        if (reportView == null || apiService == null) {
            return;
        }
        if (!isThereInternetConnection(reportView.context())) {
            reportView.showMsg(reportView.activity().getResources().getString(R.string.net_error));
            return;
        }
        UserModel.DataBean user = getUser();
        // When no user is cached, the session stays null and the request is still sent.
        String mySession = null;
        if (user != null)
            mySession = user.getSession();
        reportView.showLoading();
        addDisposable(apiService.updateUser(mySession, telephone, userName, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<UserModel>() {
                    @Override
                    public void onNext(UserModel model) {
                        // The status check ignores case here, while the report callbacks in submit
                        // compare exactly.
                        if (model != null && "success".equalsIgnoreCase(model.getStatus())) {
                            UserModel.DataBean data = model.getData();
                            if (data != null) {
                                // Replaces the cached user stored under the key "user" with the
                                // server's copy.
                                Hawk.put("user", data);
                                reportView.showMsg("Update Success");
                                String email = data.getEmail();
                                if (!TextUtils.isEmpty(email))
                                    reportView.render(email);
                            }
                        }
                        reportView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable t) {
                        reportView.hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Validates the selection, then sends a return-error request for type 1 or a fault report for
     * any other type, with or without an image.
     */
    public void submit(String cabinet_id, String remark, String user_contact) {
        if (reportView == null || adapter == null || strs == null || charges == null) {
            return;
        }
        if (!isThereInternetConnection(reportView.context())) {
            reportView.showMsg(reportView.activity().getResources().getString(R.string.net_error));
            return;
        }
        if (apiService == null) {
            return;
        }
        UserModel.DataBean user = getUser();
        String mySession = null;
        if (user != null)
            mySession = user.getSession();
        // Only the keys of this array are read, and each key is a list position; the Boolean
        // values are never consulted.
        SparseArray<Boolean> checkBoxes = adapter.getCheckBoxes();
        int tag = 0;
        int cTag = 0;//最后一个选中项
        StringBuilder sb = null;
        if (checkBoxes != null) {
            tag = checkBoxes.size();
            sb = new StringBuilder();
            Resources resources = reportView.activity().getResources();
            // For type 0, each label is followed by a comma, so keys 0 and 2 give "<usb
            // label>,<popup label>,"; for type 1, labels are joined with no separator, and cTag
            // ends up as the last key visited.
            for (int i = 0; i < tag; i++) {
                cTag = checkBoxes.keyAt(i);
                if (type == 0) {
                    sb.append(resources.getString(strs[cTag]));
                    sb.append(",");
                } else {
                    sb.append(resources.getString(charges[cTag]));
                }
            }
        }
        // With nothing checked and no remark, type 1 is always rejected, and type 0 is rejected
        // only when no image is attached either.
        if (tag == 0 && TextUtils.isEmpty(remark)) {
            if (type == 1) {
                reportView.showMsg(reportView.activity().getString(R.string.select_fault));
                return;
            } else if (type == 0 && TextUtils.isEmpty(file)) {
                reportView.showMsg(reportView.activity().getString(R.string.select_fault));
                return;
            }
        }
        // Loading is shown once here; each branch's callbacks hide it.
        reportView.showLoading();
        if (type == 1) {
            // Sends the order id, the cabinet id, the last checked key, the joined labels and the
            // remark; user_contact is not part of this request.
            addDisposable(apiService.postReturnErr(mySession, orderId, cabinet_id, cTag, sb.toString(), remark)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableSubscriber<ReturnErrModel>() {
                        @Override
                        public void onNext(ReturnErrModel model) {
                            reportView.hideLoading();
                            // Success means non-null data; otherwise loading is hidden and the
                            // screen stays open with no message.
                            if (model != null && model.getData() != null) {//上传成功
                                reportView.showMsg(reportView.activity().getString(R.string.submit_sucess));
                                reportView.exit();
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            reportView.hideLoading();
                            reportView.showMsg(reportView.activity().getString(R.string.submit_fail));
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else {//普通故障报告
            if (!TextUtils.isEmpty(file)) {//有图
                File f = new File(file);
                // The file must be decoded before the FileOutputStream below opens it, because
                // opening that stream truncates the file.
                Bitmap bitmap = BitmapFactory.decodeFile(file);
                FileOutputStream outputStream = null;
                ByteArrayOutputStream bytes = null;
                try {
                    outputStream = new FileOutputStream(f);
                    bytes = new ByteArrayOutputStream();
                    // Rewrites the image as JPEG at quality 50, so the multipart body below reads
                    // the recompressed file.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, bytes);
                    bytes.writeTo(outputStream);
                    bytes.flush();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Each stream is closed in its own try, so a failure closing one does not skip
                    // closing the other.
                    if (bytes != null) {
                        try {
                            bytes.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // The file goes as the multipart part "image" under its own file name, with a form
                // field carrying "upload image".
                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/*"), f);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("image", f.getName(), requestFile);
                RequestBody description =
                        RequestBody.create(MultipartBody.FORM, "upload image");
                addDisposable(apiService.reportErr(description, body, mySession, cabinet_id, 0, sb.toString(), remark, user_contact)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                            @Override
                            public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                                reportView.hideLoading();
                                String error = Util.getError(throwable);
                                if (handleLogout(error)) {
                                    reportView.showMsg("1");
                                } else {
                                    reportView.showMsg(reportView.activity().getString(R.string.submit_fail));
                                }
                                return Flowable.empty();
                            }
                        })
                        .subscribeWith(new DisposableSubscriber<BaseModel>() {
                            // The screen exits on any response, but the success message appears
                            // only when the status is exactly "success".
                            @Override
                            public void onNext(BaseModel model) {
                                if (model != null && "success".equals(model.getStatus()))//上传成功
                                    reportView.showMsg(reportView.activity().getString(R.string.submit_sucess));
                                reportView.hideLoading();
                                reportView.exit();
                            }

                            // Reached only if the error fallback itself throws, since upstream
                            // errors are swallowed by onErrorResumeNext.
                            @Override
                            public void onError(Throwable t) {
                                reportView.hideLoading();
                                reportView.exit();
                                reportView.showMsg(reportView.activity().getString(R.string.submit_fail));
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            } else {//无图
                // Same flow as the image upload, without the multipart parts.
                addDisposable(apiService.reportErr(mySession, cabinet_id, 0, sb.toString(), remark, user_contact)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .onErrorResumeNext(new Function<Throwable, Publisher<? extends BaseModel>>() {
                            @Override
                            public Publisher<? extends BaseModel> apply(@NonNull Throwable throwable) throws Exception {
                                reportView.hideLoading();
                                String error = Util.getError(throwable);
                                if (handleLogout(error)) {
                                    reportView.showMsg("1");
                                } else {
                                    reportView.showMsg(reportView.activity().getString(R.string.submit_fail));
                                }
                                return Flowable.empty();
                            }
                        })
                        .subscribeWith(new DisposableSubscriber<BaseModel>() {
                            @Override
                            public void onNext(BaseModel model) {
                                if (model != null && "success".equals(model.getStatus()))//上传成功
                                    reportView.showMsg(reportView.activity().getString(R.string.submit_sucess));
                                reportView.hideLoading();
                                reportView.exit();
                            }

                            @Override
                            public void onError(Throwable t) {
                                reportView.hideLoading();
                                reportView.exit();
                                reportView.showMsg(reportView.activity().getString(R.string.submit_fail));
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        }
    }
}
