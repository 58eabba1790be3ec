/*
 * Provides a search screen for partners near a given location, together with a category filter
 * panel. Typing text swaps the filter panel for a result list and asks the presenter for a page of
 * matching partners. The presenter answers through getOpenPartnerSucc, which appends or replaces
 * adapter data and tracks paging. When the text is empty, the reset button returns the selected
 * category ids and the promotion flag to the caller with result code 1. Categories arrive through
 * getOpenPartnerCategorysSucc and fill a tag flow layout whose positions index
 * partnerCategoryModelList.
 */
package com.obrolin.charger.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.transition.Slide;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.obrolin.charger.R;
import com.obrolin.charger.presenter.ShopListPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.MerchangeView;
import com.velravik.rest.common.models.v1.paged.PagedPartnerModel;
import com.velravik.rest.common.models.v1.partner.PartnerCategoryModel;
import com.velravik.rest.common.models.v1.partner.PartnerModel;
import com.velravik.rest.common.models.v1.user.UserPartnerLikeModel;
import com.velravik.rest.enums.MachineType;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SearchMerchangeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, MerchangeView {
    /**
     * A page shorter than 99 items marks the end of the results; a full page of 99 advances
     * pageIndex by one.
     */
    private static final int PAGE_SIZE = 99;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.cb_promotion)
    CheckBox cbPromotion;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    /**
     * Search origin taken from the "LatLng" extra; it must be present, because every query and
     * every distance reads it.
     */
    LatLng latLng;

    @Inject
    ShopListPresenter presenter;

    /**
     * Filled by getOpenPartnerCategorysSucc; tag positions in flowlayout index into it in the same
     * order.
     */
    List<PartnerCategoryModel> partnerCategoryModelList;

    /**
     * The next page to request. It starts at 1, is reset to 1 on each new text, and advances only
     * after a full page.
     */
    private int pageIndex = 1;
    /**
     * Set when a page comes back short; setAdapter then ends load-more.
     */
    private boolean isEnd;

    private void loadLoad() {
        presenter.getOpenPartnerCategorys();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setEnterTransition(new Slide().setDuration(400));
        // Injection fills presenter and navigator, and it must happen before the presenter is used
        // below.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        setContentView(R.layout.activity_search_merchange);
        ButterKnife.bind(this);
        latLng = getIntent().getParcelableExtra("LatLng");
        // The view is attached before resume and before the category request, so the presenter's
        // callbacks have a target.
        presenter.setLoadView(this);
        presenter.resume();
        loadLoad();
    }


    @Override
    public void initView() {

    }

    @OnTextChanged(R.id.et_search)
    public void searchCharge(CharSequence charSequence) {
        // Each non-empty edit restarts at page 1 with isEnd cleared, so results for the new text
        // replace the old ones.
        if (!TextUtils.isEmpty(charSequence)) {
            this.pageIndex = 1;
            this.isEnd = false;
            // The location goes as "lat,lng" text; for example, 1.3 and 103.8 become "1.3,103.8".
            presenter.getOpenPartner(latLng.latitude + "," + latLng.longitude, null, false, charSequence.toString(),
                    PAGE_SIZE, this.pageIndex, false);

            rvContent.setVisibility(View.VISIBLE);
            llSelect.setVisibility(View.GONE);
            tvReset.setText("Reset");
        } else {
            rvContent.setVisibility(View.GONE);
            llSelect.setVisibility(View.VISIBLE);
            // With pageIndex at 1, this clears the list or creates an empty adapter; if earlier
            // paging left pageIndex above 1, it only ends load-more.
            setAdapter(null);
            tvReset.setText("Done");
        }
    }

    @OnClick({R.id.iv_left_menu, R.id.tv_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left_menu:
                finish();
                break;
            case R.id.tv_reset:
                // The button has two roles: with text in the box it clears the box, which brings
                // back the filter panel through searchCharge; with no text it returns the filter.
                if (!TextUtils.isEmpty(etSearch.getText().toString())) {
                    etSearch.setText("");

                } else {
                    saveIntent();
                }
                break;
        }

    }


    private void saveIntent() {
        Intent intent = new Intent();
        List<Long> longs = new ArrayList<>();
        // Selected tag positions map to category ids; for example, positions {0, 2} give the ids
        // of the first and third categories.
        Set<Integer> selectedList = flowlayout.getSelectedList();
        for (Integer integer : selectedList) {
            longs.add(partnerCategoryModelList.get(integer).getId());
        }
        // Stays null when no tag is selected, so the "list" extra is null rather than an empty
        // array.
        long[] longs1 = null;
        if (!longs.isEmpty()) {
            longs1 = new long[longs.size()];
            for (int i = 0; i < longs.size(); i++) {
                longs1[i] = longs.get(i);
            }
        }
        // Extras are added only while flowlayout is visible, but result code 1 is set either way.
        if (flowlayout.getVisibility() == View.VISIBLE) {
            intent.putExtra("list", longs1);
            intent.putExtra("promotion", cbPromotion.isChecked());
        } else if (rvContent.getVisibility() == View.VISIBLE) {

        }

        setResult(1, intent);
        finish();


    }

    BaseQuickAdapter adapter;

    private void setAdapter(List<PartnerModel> datas) {
        // A later page that comes back empty ends load-more and leaves the shown data unchanged.
        if (pageIndex > 1 && (datas == null || datas.size() <= 0)) {
            if (adapter != null) {
                adapter.loadMoreEnd();
            }
            return;
        }

        // The adapter is built once, on the first result, using that data; later calls append to
        // it for pages above 1 or replace its data for page 1.
        if (adapter == null) {
            Util.setDefaultRecyclerViewNotDecoration(rvContent);
            adapter = new BaseQuickAdapter<PartnerModel, BaseViewHolder>(R.layout.item_search_shop, datas) {
                @Override
                protected void convert(BaseViewHolder baseViewHolder, PartnerModel o) {
                    baseViewHolder.setText(R.id.tv_title, o.getTitle());
                    baseViewHolder.addOnClickListener(R.id.tv_title);

                }
            };
            adapter.setEmptyView(R.layout.layout_no_data, (ViewGroup) activity().getWindow().getDecorView());
            // Reaching the end of the list calls onLoadMoreRequested, which asks for the current
            // pageIndex.
            adapter.setOnLoadMoreListener(this::onLoadMoreRequested, rvContent);
            rvContent.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    PartnerModel item = (PartnerModel) adapter.getData().get(position);

                    switch (view.getId()) {
                        case R.id.tv_title:
                            LatLng center = new LatLng(item.getLat(), item.getLng());
                            // Distance from the search origin in kilometres, shown with two
                            // decimals; for example, 1234.5 m gives "1.23km".
                            double distanceKm = SphericalUtil.computeDistanceBetween(latLng, center) / 1000;
                            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                            if (item != null) {
                                navigator.toChargeDetailActivity(activity(), item.getId(), MachineType.CHARGER, decimalFormat.format(distanceKm) + "km", -1);
                            }
                            break;
                    }

                }
            });
        } else {

            if (pageIndex > 1) {
                adapter.addData(datas);
                adapter.loadMoreComplete();
            } else {
                adapter.setNewData(datas);
                adapter.loadMoreComplete();
            }
        }
        // After a short page, load-more is ended even when data was just added.
        if (adapter != null && isEnd) {
            adapter.loadMoreEnd();
        }

    }

    @Override
    public void getOpenPartnerSucc(PagedPartnerModel list, boolean isMore) {
        // A null list leaves isEnd and pageIndex unchanged. With PAGE_SIZE 99, a page of 40 items
        // sets isEnd, and a page of 99 marks a full page.
        List<PartnerModel> models = list.getData();
        boolean fullPage = false;
        if (models != null) {
            if (models.size() < PAGE_SIZE) {
                this.isEnd = true;
            } else {
                fullPage = true;
            }
        }
        setAdapter(models);
        // pageIndex advances only after setAdapter, so setAdapter sees the index of the page it is
        // showing: page 1 replaces the data and later pages append.
        if (fullPage) {
            this.pageIndex++;
        }
    }

    @Override
    public void getOpenPartnerCategorysSucc(List<PartnerCategoryModel> partnerCategoryModels) {
        // Tag labels keep the category order, so the positions saveIntent reads line up with this
        // list.
        this.partnerCategoryModelList = partnerCategoryModels;
        List<String> list = new ArrayList<>();
        for (PartnerCategoryModel partnerCategoryModel : partnerCategoryModels) {
            list.add(partnerCategoryModel.getName());
        }

        //flowLayout

        final LayoutInflater mInflater = LayoutInflater.from(activity());

        flowlayout.setAdapter(new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.item_search_merchange,
                        flowlayout, false);
                tv.setText(s);
                return tv;
            }

            @Override
            public void onSelected(int position, View view) {
                super.onSelected(position, view);
                // A selected tag shows white text; unSelected restores the primary color.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                }

            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary));
                }
            }
        });

    }


    @Override
    public void partnerLikeSucc(UserPartnerLikeModel model, int position) {

    }

    @Override
    public void partnerUnLikeSucc(UserPartnerLikeModel model, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page at pageIndex for the current text; pageIndex was already advanced
        // after the last full page.
        presenter.getOpenPartner(latLng.latitude + "," + latLng.longitude, null, false, etSearch.getText().toString(),
                PAGE_SIZE, this.pageIndex, false);
    }

    @Override
    public void render(PartnerModel partnerModel) {

    }

    @Override
    public void finish() {
        super.finish();
        // Leaves with the push-bottom-out animation instead of the default transition.
        overridePendingTransition(0, R.anim.push_bottom_out);
    }
}
