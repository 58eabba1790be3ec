/*
 * Base for presenters. It owns an RxJava CompositeDisposable, which subclasses fill through
 * addDisposable and clear through dispose. It also adds shared helpers: a connectivity check, the
 * logged-in user cached in Hawk under "user", and two ways to turn a failed request into an
 * ErrorContentModel. getErrorModelV1 parses the error body as JSON with the Jackson mapper.
 * getErrorModelOld reads only the message with Gson and picks the code itself, so a no-such-user
 * reply reaches isLogout as 401.
 */
package com.obrolin.charger.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.data.entities.BaseModel;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.net.RestRetrofitManager;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

public abstract class Presenter {

    /**
     * Once disposed, a CompositeDisposable stays disposed and disposes anything added to it later,
     * so a presenter cannot subscribe again after dispose.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public abstract void resume();

    public abstract void destroy();

    /**
     * Cancels every subscription added so far; the isDisposed check makes a second call do
     * nothing.
     */
    public void dispose() {
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposables != null) {
            disposables.add(disposable);
        }
    }

    /**
     * 检查网络连接
     */
    protected boolean isThereInternetConnection(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network, as in airplane mode, counts as offline, while a network still
        // connecting counts as online.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    public UserModel.DataBean getUser() {
        Object o = Hawk.get("user");
        // Returns null when nothing is stored under "user"; any stored value must be a
        // UserModel.DataBean for the cast to succeed.
        return o == null ? null : (UserModel.DataBean) o;
    }

    /**
     * True only for code 401, the code getErrorModelOld also assigns to the no-such-user message.
     */
    public boolean isLogout(ErrorContentModel errorContentModel){
        if (errorContentModel.getCode() == 401){
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取 v1 的 Exception 模型
     */
    public ErrorContentModel getErrorModelV1(Throwable t) {
        if (t instanceof HttpException) {
            HttpException exception = (HttpException) t;
            ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
            try {
                ResponseBody body = exception.response().errorBody();
                // bytes() reads the whole error body at once; a body that does not map to the
                // model throws and lands in the catch below.
                ErrorContentModel responseModel = objectMapper.readValue(body.bytes(),
                        ErrorContentModel.class);
                body.close();
                return responseModel;
            } catch (Exception e) {
                e.printStackTrace();
                // Parse failures and non-HTTP errors, for example a timeout, both become code 500
                // carrying the exception's message.
                return new ErrorContentModel(null, 500, e.getMessage(), null);
            }
        }
        return new ErrorContentModel(null, 500, t.getMessage(), null);
    }

    /**
     * 获取旧版接口的 Exception 模型
     */
    public ErrorContentModel getErrorModelOld(Throwable t) {
        if (t instanceof HttpException) {
            HttpException httpException = (HttpException) t;
            try {
                ResponseBody body = httpException.response().errorBody();
                String errorStr = body.string();
                // Only the message field of the body is kept; the HTTP status is not used, so
                // every parsed reply becomes either 400 or 401.
                String message = new Gson().fromJson(errorStr, BaseModel.class).getMessage();
                body.close();
                if ("No Such User".equalsIgnoreCase(message)
                        || "No such user.".equalsIgnoreCase(message)) {
                    return ErrorContentModel.newErrorContentBuilder().code(401).message(message).build();
                }
                return ErrorContentModel.newErrorContentBuilder().code(400).message(message).build();
            } catch (Exception e) {
                return ErrorContentModel.newErrorContentBuilder().code(500)
                        .message(e.getMessage()).build();
            }
        }
        return ErrorContentModel.newErrorContentBuilder().code(500).message(t.getMessage()).build();
    }

    protected boolean handleLogout(String message) {
        return "No Such User".equalsIgnoreCase(message)
                || "No such user.".equalsIgnoreCase(message);
    }

}
