/*
 * Backs the profile screen: resume renders the locally cached user and obtains the user API
 * client, and the update helpers send one-field changes through updateUserV1. A successful update
 * is converted into the cached user type, stored under the "user" key in Hawk and rendered again;
 * a failure either logs the user out or shows a message. setLoadView and resume must have run
 * before an update does anything, and destroy disposes pending requests before detaching the view.
 */
package com.obrolin.charger.presenter;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.orhanobut.hawk.Hawk;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UserModel;
import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.PortraitView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.user.UserSummaryModel;
import com.velravik.rest.common.models.v1.user.UserUpdateModel;
import com.velravik.rest.enums.UserGender;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import javax.inject.Inject;

@PerActivity
public class PortraitPresenter extends Presenter {
    @Inject
    RestRetrofitManager restRetrofitManager;
    private PortraitView portraitView;
    /**
     * Null until resume finds an injected restRetrofitManager; updateUserV1 returns silently while
     * it is null.
     */
    private AndroidUserClient userClient;

    @Inject
    public PortraitPresenter() {
    }

    public void setLoadView(PortraitView v) {
        this.portraitView = v;
    }

    @Override
    public void resume() {
        UserModel.DataBean user;
        if (portraitView == null) {

            return;
        }

        // The cached user comes from getUser(); when it is null the view is neither initialised
        // nor rendered, but the client below is still set up.
        if ((user = getUser()) != null) {
            portraitView.initView();
            portraitView.render(user);
        }

        if (restRetrofitManager != null) {
            userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        }

    }

    @Override
    public void destroy() {
        // Pending requests are disposed before the view is dropped, because their callbacks use
        // portraitView without a null check.
        dispose();

        portraitView = null;

    }

    public void updateUserV1(UserUpdateModel model) {
        if (portraitView == null || userClient == null) {
            return;
        }
        // When offline, the network error string is shown and nothing is sent, so no loading
        // indicator is left on screen.
        if (!isThereInternetConnection(portraitView.context())) {
            portraitView.showMsg(portraitView.activity().getResources().getString(R.string.net_error));
            return;
        }
        portraitView.showLoading();

        addDisposable(userClient.updateUser(model).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableSubscriber<UserSummaryModel>() {
                    @Override
                    public void onNext(UserSummaryModel model) {
                        portraitView.hideLoading();
                        // The server's UserSummaryModel is turned into UserModel.DataBean by a
                        // JSON round trip through the shared mapper. If that fails, the exception
                        // is only printed and the cache and view stay unchanged, with loading
                        // already hidden.
                        ObjectMapper objectMapper = RestRetrofitManager.objectMapper();
                        try {
                            String json = objectMapper.writeValueAsString(model);
                            UserModel.DataBean user = objectMapper.readValue(json, UserModel.DataBean.class);
                            Hawk.put("user", user);
                            portraitView.render(user);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        portraitView.hideLoading();
                        // isLogout on the parsed error decides between forcing a logout and
                        // showing the error message.
                        ErrorContentModel errorContentModel = getErrorModelV1(t);
                        if (isLogout(errorContentModel)) {
                            portraitView.logout(errorContentModel);
                        } else {
                            portraitView.showMsg(errorContentModel);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Each helper builds an update model with a single field set and hands it to updateUserV1; for
     * example, updateBirthYear(1990) sends only birthYear.
     */
    public void updateUsername(String username) {
        UserUpdateModel updateModel = UserUpdateModel.newUserUpdateBuilder().fullname(username).build();
        updateUserV1(updateModel);
    }

    public void updateEmail(String email) {
        UserUpdateModel updateModel = UserUpdateModel.newUserUpdateBuilder().email(email).build();
        updateUserV1(updateModel);
    }

    public void updateBirthYear(Integer integer) {
        UserUpdateModel updateModel = UserUpdateModel.newUserUpdateBuilder().birthYear(integer).build();

        updateUserV1(updateModel);
    }

    public void updateUserGender(UserGender gender) {
        UserUpdateModel updateModel = UserUpdateModel.newUserUpdateBuilder().gender(gender).build();
        updateUserV1(updateModel);
    }

}
