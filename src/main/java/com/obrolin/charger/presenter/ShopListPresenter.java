/*
 * Fetches pages of partners, a single partner and partner categories, and creates or deletes a
 * user's like on a partner, passing results to a LoadView that must first be attached with
 * setLoadView. Clients for the open and user endpoints come from the injected RestRetrofitManager
 * in resume. Every request except getOpenPartnerByPartnerId returns silently while its client is
 * still null. Each request subscribes on the io scheduler, delivers on the main thread and is
 * handed to addDisposable, which destroy releases before dropping the view. Successes reach the
 * view only if it also implements MerchangeView; failures show the message from getErrorModelV1.
 */
package com.obrolin.charger.presenter;

import com.obrolin.charger.internal.PerActivity;
import com.obrolin.charger.net.RestRetrofitManager;
import com.obrolin.charger.view.LoadView;
import com.obrolin.charger.view.MerchangeView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;
import com.velravik.rest.open.v1.AndroidOpenClient;
import com.velravik.rest.user.v1.AndroidUserClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DisposableSubscriber;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

@PerActivity
public class ShopListPresenter extends Presenter {

    /**
     * Written directly by ShopListPresenter_MembersInjector; resume dereferences it unchecked, so
     * injection must happen before the first resume.
     */
    @Inject
    RestRetrofitManager restRetrofitManager;

    /**
     * Open-endpoint client; it is null until resume or getOpenPartnerByPartnerId builds it, and
     * null again after destroy.
     */
    AndroidOpenClient openClient;
    private LoadView loadView;
    /**
     * Client for the like endpoints; it is built only in resume, so partnerLike and partnerUnLike
     * do nothing before then.
     */
    AndroidUserClient userClient;
    
    @Inject
    public ShopListPresenter() {
    }

    public void setLoadView(LoadView loadView) {
        this.loadView = loadView;
    }

    @Override
    public void resume() {
        // Both clients are rebuilt on every resume rather than kept across resumes.
        openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        userClient = restRetrofitManager.getApiService(AndroidUserClient.class);
        
    }

    @Override
    public void destroy() {
        dispose();
        loadView = null;
        openClient = null;
    }

    /**
     * Filter and paging values go to the server unchanged. isShowLoading only decides whether
     * showLoading runs; hideLoading runs on every result or error, so a refresh with isShowLoading
     * false still hides any indicator already showing.
     */
    public void getOpenPartner(String locationQuery, List<Long> categories, Boolean paid, String sort
            , int page, int pageSize,final boolean isShowLoading) {
        if (loadView == null || openClient == null) return;
        if (isShowLoading) {
            loadView.showLoading();
        }
        addDisposable(openClient.getOpenPartner(locationQuery
                , categories, paid, sort, page, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<PagedPartnerModel>() {
                    @Override
                    public void onNext(PagedPartnerModel partnerModel) {
                        // A null page shows "not data". A non-null page is forwarded with the flag
                        // false, and a view that is not a MerchangeView gets nothing but
                        // hideLoading.
                        if (partnerModel == null) {
                            loadView.showMsg("not data");
                        } else {
                            if (loadView instanceof MerchangeView){
                                ((MerchangeView) loadView).getOpenPartnerSucc(partnerModel,false);
                            }
                            
                        }
                        loadView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        // Loading is hidden before the message taken from the inherited
                        // getErrorModelV1 is shown.
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showMsg(errorContentModel.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void getOpenPartnerByPartnerId(long partnerId) {
        // A partnerId of -1 returns before any other check, so no loading indicator or message
        // appears for it.
        if (partnerId==-1){
            return;
        }
        if (restRetrofitManager == null || loadView == null) {
            return;
        }
        // Offline, the fixed text "net error" is shown and no request starts.
        boolean res = isThereInternetConnection(loadView.context());
        if (!res) {
            loadView.showMsg("net error");
            return;
        }
        if (restRetrofitManager != null) {
            // The client is fetched here even if resume already built it, so this lookup works
            // before resume has run.
            openClient = restRetrofitManager.getApiService(AndroidOpenClient.class);
        }
        loadView.showLoading();
        Locale.getDefault().getLanguage();
        addDisposable(openClient.getOpenPartnerByPartnerId(partnerId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<PartnerModel>() {
                    @Override
                    public void onNext(PartnerModel partnerModel) {
                        // A null partner or a plain LoadView leaves the screen unchanged apart
                        // from hiding loading.
                        if (partnerModel != null && loadView instanceof MerchangeView){
                            ((MerchangeView) loadView).render(partnerModel);
                        }
                        loadView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showMsg(errorContentModel.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Loads the category list with no arguments; a null list shows "not data", otherwise the whole
     * list goes to getOpenPartnerCategorysSucc.
     */
    public void getOpenPartnerCategorys() {
        if (loadView == null || openClient == null) return;
        loadView.showLoading();
        addDisposable(openClient.getOpenPartnerCategorys()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<List<PartnerCategoryModel>>() {
                    @Override
                    public void onNext(List<PartnerCategoryModel> partnerCategoryModels) {
                        if (partnerCategoryModels == null) {
                            loadView.showMsg("not data");
                        } else {
                            if (loadView instanceof MerchangeView){
                                ((MerchangeView) loadView).getOpenPartnerCategorysSucc(partnerCategoryModels);
                            }
                        }
                        loadView.hideLoading();
                    }
                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showMsg(errorContentModel.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    

    /**
     * Creates a like for the partner on the server. The position is not sent; it is handed back
     * unchanged to partnerLikeSucc alongside the result. No loading indicator is shown here,
     * though hideLoading still runs when a result arrives.
     */
    public void partnerLike(long partnerId,int position) {
        if (loadView == null) return;
        if (userClient == null) return;
        addDisposable(userClient.createUserPartnerLikeByPartnerId(partnerId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<UserPartnerLikeModel>() {
                    @Override
                    public void onNext(UserPartnerLikeModel userPartnerLikeModel) {
                        if (userPartnerLikeModel == null) {
                            loadView.showMsg("not data");
                        } else {
                            if (loadView instanceof MerchangeView){
                                ((MerchangeView) loadView).partnerLikeSucc(userPartnerLikeModel,position);
                            }
                        }
                        loadView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showMsg(errorContentModel.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Mirror of partnerLike that deletes the like; the position returns to partnerUnLikeSucc
     * unchanged, and a null result shows "not data".
     */
    public void partnerUnLike(long partnerId,int position) {
        if (loadView == null) return;
        if (userClient == null) return;
        addDisposable(userClient.deleteUserPartnerLikeByPartnerId(partnerId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableSubscriber<UserPartnerLikeModel>() {
                    @Override
                    public void onNext(UserPartnerLikeModel userPartnerLikeModel) {
                        if (userPartnerLikeModel == null) {
                            loadView.showMsg("not data");
                        } else {
                            if (loadView instanceof MerchangeView){
                                ((MerchangeView) loadView).partnerUnLikeSucc(userPartnerLikeModel,position);
                            }
                        }
                        loadView.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadView.hideLoading();
                        ErrorContentModel errorContentModel = getErrorModelV1(e);
                        loadView.showMsg(errorContentModel.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
