/*
 * Shows a paged, pull-to-refresh list of partner shops around a location passed in the starting
 * intent, and fetches each page through the injected presenter. onCreate binds the views, reads
 * the location and promotion flag, and requests page 1. The presenter answers through
 * getOpenPartnerSucc, which advances pageIndex, sets isEnd on a short page and hands wrapped rows
 * to setAdapter; that method builds the adapter the first time, appends later pages and replaces
 * the list after a reset. Load-more, swipe refresh and a filter result from onActivityResult all
 * share pageIndex, isEnd and categoryIds, so each reset must clear them before asking for page 1.
 * Like taps go to the presenter, and its success callbacks patch the row at the same adapter
 * position.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.ShopListAdapter;
import com.obrolin.charger.data.local.PartnerModelEx;
import com.obrolin.charger.presenter.ShopListPresenter;
import com.obrolin.charger.view.MerchangeView;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerDiscountModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;
import com.velravik.rest.enums.MachineType;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MerchangeListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MerchangeView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * A page with fewer items than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Page numbers start at 1; resetting pageIndex to this value restarts paging.
     */
    public static final int MIN_PAGE = 1;
    /**
     * Intent extra key under which a returning screen reports the row position it was opened from.
     */
    public static final String POSITION = "position";

    @BindView(R.id.img_left_menu)
    ImageView imgLeftMenu;
    @BindView(R.id.tv_title_main)
    TextView tvTitleMain;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.img_right_menu)
    ImageView imgRightMenu;
    @BindView(R.id.srl_content)
    SwipeRefreshLayout srlContent;


    /**
     * The Presenter.
     */
    @Inject
    ShopListPresenter presenter;

    /**
     * The Adapter.
     */
    BaseQuickAdapter adapter;
    private LatLng latLng;
    private Boolean promotion;
    ArrayList<Long> categoryIds;

    /**
     * The next page to request. It only advances when a page arrives with a non-null list, so a
     * null list leads to the same page being requested again.
     */
    private int pageIndex = MIN_PAGE;
    /**
     * Set once a short page arrives. A refresh or a new filter clears it.
     */
    private boolean isEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come first because presenter and navigator are used further down in
        // onCreate.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shop_list);
        ButterKnife.bind(this);
        // Precondition: the intent carries a LatLng under "LatLng". The request string and the
        // distance sums read it without a null check.
        latLng = getIntent().getParcelableExtra("LatLng");
        promotion = getIntent().getBooleanExtra("promote", false);
        initViews();
        // The view is attached before resume and before the first request, so the presenter can
        // deliver its callbacks.
        presenter.setLoadView(this);
        presenter.resume();
        loadLoad();
    }

    private void loadLoad() {
        // The location is sent as one "lat,lng" string built from the doubles, e.g. 1.29 and
        // 103.85 give "1.29,103.85".
        presenter.getOpenPartner(latLng.latitude + "," + latLng.longitude, categoryIds, promotion,
                null, PAGE_SIZE, pageIndex, true);
    }

    private void initViews() {
        imgLeftMenu.setImageResource(R.drawable.arrow_r);
        tvTitleMain.setText(getString(R.string.merchangelist));
        tvTitleMain.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.gray));
        imgRightMenu.setVisibility(View.VISIBLE);
        imgRightMenu.setImageResource(R.drawable.icon_search);
        // Created here, before the first loadLoad, because refresh and filter results clear and
        // refill this same list rather than replacing it.
        categoryIds = new ArrayList<>();
        srlContent.setOnRefreshListener(this);
    }

    @OnClick(R.id.img_left_menu)
    public void openLeftMenu() {
        finish();
    }

    @OnClick(R.id.img_right_menu)
    public void openRightMenu() {
        navigator.toSearchMerchangeActivity(this, latLng);
    }

    @Override
    public void getOpenPartnerCategorysSucc(List<PartnerCategoryModel> list) {

    }

    @Override
    public void getOpenPartnerSucc(PagedPartnerModel body, boolean isFirstLoading) {
        // The spinner stops on every successful reply, whether a refresh or a load-more started
        // the request.
        srlContent.setRefreshing(false);
        List<PartnerModel> list = body.getData();
        if (list != null) {
            // Trace: a first page of 10 items moves pageIndex from 1 to 2 and leaves isEnd false.
            // A second page of 4 items moves it to 3 and sets isEnd.
            pageIndex++;
            if (list.size() < PAGE_SIZE) {
                isEnd = true;
            }
        }
        List<PartnerModelEx> data = new ArrayList<>();
        if (list != null) {
            for (PartnerModel item : list) {
                data.add(new PartnerModelEx(item));
            }
        }
        setAdapter(data);
    }

    @Override
    public void partnerLikeSucc(UserPartnerLikeModel followPartnerModel, int position) {
        // The position comes back from the presenter unchanged, so it must still point to the row
        // that was tapped. The count is changed only after the server confirms.
        PartnerModelEx pk = (PartnerModelEx) adapter.getData().get(position);
        PartnerModel partnerModel = pk.getPartnerModel();
        partnerModel.setLiked(true);
        partnerModel.setNoOfLike(partnerModel.getNoOfLike() + 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void partnerUnLikeSucc(UserPartnerLikeModel followPartnerModel, int position) {
        PartnerModelEx pk = (PartnerModelEx) adapter.getData().get(position);
        PartnerModel partnerModel = pk.getPartnerModel();
        partnerModel.setLiked(false);
        partnerModel.setNoOfLike(partnerModel.getNoOfLike() - 1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void render(PartnerModel partnerModel) {

    }

    @Override
    public void initView() {

    }

    private void setAdapter(List<PartnerModelEx> data) {
        // pageIndex has already been advanced at this point, so a value above 2 means a load-more
        // reply. An empty load-more reply just ends loading and leaves the list as it is.
        if (pageIndex > MIN_PAGE + 1 && (data == null || data.size() <= 0)) {
            if (adapter != null)
                adapter.loadMoreEnd();
            return;
        }
        // On first use this wires up the RecyclerView, the empty view, the load-more listener and
        // child clicks. The first page's data is passed straight to the constructor.
        if (adapter == null) {
            rvContent.setLayoutManager(new LinearLayoutManager(activity()));
            rvContent.setItemAnimator(new DefaultItemAnimator());
            adapter = new ShopListAdapter(R.layout.item_shop_list, data, latLng, navigator, this);
            adapter.setEmptyView(R.layout.layout_no_data, (ViewGroup) activity().getWindow().getDecorView());
            adapter.setOnLoadMoreListener(this::onLoadMoreRequested, rvContent);
            rvContent.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PartnerModelEx pk = (PartnerModelEx) adapter.getData().get(position);
                    PartnerModel partnerModel = pk.getPartnerModel();
                    switch (view.getId()) {
                        case R.id.iv_navigation: {
                            navigator.toGoogleMap(activity(), partnerModel.getLat(), partnerModel.getLng());
                            break;
                        }
                        case R.id.tv_heart: {
                            // Without a stored user, no request is made and the user is sent to
                            // the guide screen.
                            if (getStoredUser() == null) {
                                if (navigator != null) {
                                    navigator.toUserGuideActivity(MerchangeListActivity.this);
                                }
                                return;
                            }
                            if (partnerModel.getLiked()) {
                                presenter.partnerUnLike(partnerModel.getId(), position);
                            } else {
                                presenter.partnerLike(partnerModel.getId(), position);
                            }
                            break;
                        }
                        case R.id.iv_like: {
                            if (getStoredUser() == null) {
                                if (navigator != null) {
                                    navigator.toUserGuideActivity(MerchangeListActivity.this);
                                }
                                return;
                            }
                            if (partnerModel.getLiked()) {
                                presenter.partnerUnLike(partnerModel.getId(), position);
                            } else {
                                presenter.partnerLike(partnerModel.getId(), position);
                            }
                            break;
                        }
                        case R.id.iv_hide: {
                            // Flips the row's expanded flag and redraws only that row.
                            pk.setOpen(!pk.isOpen());
                            adapter.notifyItemChanged(position);
                            break;
                        }
                        case R.id.iv_top: {
                            LatLng latLngDesti = new LatLng(partnerModel.getLat(), partnerModel.getLng());
                            // The straight-line distance in metres is turned into km and shown
                            // with two decimals, e.g. 1534 m gives 1.534 and shows as "1.53km".
                            double distance = SphericalUtil.computeDistanceBetween(latLng, latLngDesti) / 1000;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            if (partnerModel != null) {
                                navigator.toChargeDetailActivity(activity(), partnerModel.getId(), MachineType.CHARGER, decimalFormat.format(distance) + "km",position);
                            }
                            break;
                        }
                        case R.id.rl_discount: {
                            PartnerDiscountModel discount = partnerModel.getDiscount();
                            // A row without a discount does nothing when tapped.
                            if (discount != null) {
                                navigator.toShopDiscountActivity(activity(), discount.getTitle(), discount.getImage(), discount.getContentUrl());
                            }
                        }

                    }
                }
            });
        } else if (pageIndex > MIN_PAGE + 1) {
            adapter.addData(data);
            adapter.loadMoreComplete();
        } else {
            adapter.setNewData(data);
            adapter.loadMoreComplete();
        }
        // Runs after the new data is in place, so the last short page is still shown before the
        // load-more footer is switched off.
        if (adapter != null && isEnd) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 with result 1 is a filter result. Paging is reset, and the category list and
        // promotion flag are replaced before page 1 is fetched again.
        if (requestCode == 1 && resultCode == 1) {
            pageIndex = MIN_PAGE;
            isEnd = false;
            // This local array hides the field of the same name. The field is filled from it
            // below.
            long[] categoryIds = data != null ? data.getLongArrayExtra("list") : null;
            promotion = data != null ? data.getBooleanExtra("promotion", false) : false;
            this.categoryIds.clear();
            if (categoryIds != null) {
                for (long item : categoryIds) {
                    this.categoryIds.add(item);
                }
            }
            presenter.getOpenPartner(latLng.latitude + "," + latLng.longitude, this.categoryIds, promotion,
                    null, PAGE_SIZE, pageIndex, true);
        } else if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                int poll = data.getIntExtra("POLL", 0);
                int position= data.getIntExtra(POSITION, -1);
                // The default of -1 means no position was sent, and then nothing changes.
                if (position>=0){
                    PartnerModelEx partnerModelEx= (PartnerModelEx) adapter.getData().get(position);
                    PartnerModel partnerModel=partnerModelEx.getPartnerModel();
                    partnerModel.setNoOfLike(partnerModel.getNoOfLike()+poll);
                    if (poll>0){
                        partnerModel.setLiked(true);
                    }else if (poll<0){
                        partnerModel.setLiked(false);
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        }
    }

    @Override
    public void showMsg(String msg) {
        super.showMsg(msg);
        srlContent.setRefreshing(false);
    }

    @Override
    public void error(String msg, int code) {
        super.error(msg, code);
        srlContent.setRefreshing(false);
        // When the adapter exists, a failed request also puts the load-more footer into its failed
        // state.
        if (adapter != null) {
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showErrorMessage(String message) {
        super.showErrorMessage(message);
        srlContent.setRefreshing(false);
    }

    @Override
    public void onLoadMoreRequested() {
        loadLoad();
    }

    /**
     * A refresh drops the category filter but keeps the current promotion flag, then reloads from
     * page 1.
     */
    @Override
    public void onRefresh() {
        pageIndex = MIN_PAGE;
        this.categoryIds.clear();
        isEnd = false;
        loadLoad();
    }
}
