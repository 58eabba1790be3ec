/*
 * Lists the locally stored in-app notifications, drawing read entries in a book font and unread
 * ones in a heavy font with a dot on the icon. onCreate injects dependencies and registers the
 * activity with the presenter as its InboxView. Every onStart reloads all records from the
 * presenter's local store into one adapter, which is built once and refilled after that. Tapping a
 * row hands that record to the navigator. The delete button asks for confirmation and calls the
 * presenter. When the presenter reports success through deleteSucc, each local record is removed
 * and the list is reloaded.
 */
package com.obrolin.charger.view.activity;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.assistne.icondottextview.IconDotTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavia.sweetalert.SweetAlertDialog;
import com.obrolin.charger.R;
import com.obrolin.charger.data.local.InAppNotificationModelEx;
import com.obrolin.charger.presenter.InboxPresenter;
import com.obrolin.charger.utils.Util;
import com.obrolin.charger.view.InboxView;

import es.dmoral.toasty.Toasty;

import java.text.SimpleDateFormat;
import java.util.List;

import javax.inject.Inject;

public class InboxActivity extends BaseActivity implements InboxView {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    SimpleDateFormat sdf;
    BaseQuickAdapter adapter;
    /**
     * Both faces are loaded once in onCreate and read by the adapter for each bound row.
     * setAdapter first runs from onStart, which follows onCreate, so they are set by then.
     */
    private Typeface readTypeFace;
    private Typeface unReadTypeFace;
    /**
     * Filled by the member injector during onCreate. setAdapter and deleteSucc call it without a
     * check, so they depend on that injection having run.
     */
    @Inject
    InboxPresenter inboxPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        getApplicationComponent().plus(getActivityModule()).inject(this);
        ButterKnife.bind(this);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        readTypeFace = Typeface.createFromAsset(getAssets(), "fonts/avenir_book.ttf");
        unReadTypeFace = Typeface.createFromAsset(getAssets(), "fonts/Avenir-Heavy.ttf");
        if (inboxPresenter != null) {
            inboxPresenter.setView(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart also runs each time the screen becomes visible again, for example after the
        // detail screen closes, so read or deleted state changed there shows up here.
        setAdapter();
    }

    @Override
    public void initView() {
    }

    public void setAdapter() {
        List<InAppNotificationModelEx> list = inboxPresenter.findInboxDBAll();
        setAdapter(list);
    }

    /**
     * The first call sets up the recycler view, builds the adapter and its click listener, and
     * attaches it. Each later call only replaces the adapter's data, so the listener is attached
     * once per activity instance.
     */
    public void setAdapter(List<InAppNotificationModelEx> list) {
        if (adapter == null) {
            rvContent = Util.setDefaultRecyclerViewNotDecoration(rvContent);
            adapter = new BaseQuickAdapter<InAppNotificationModelEx, BaseViewHolder>(R.layout.view_item_inbox, list) {
                @Override
                protected void convert(BaseViewHolder helper, InAppNotificationModelEx item) {
                    if (item != null) {
                        IconDotTextView iconDotTextView = helper.getView(R.id.icon);
                        TextView tvTitle = helper.getView(R.id.tv_title);
                        TextView tvContent = helper.getView(R.id.tv_content);
                        tvTitle.setText(item.getTitle());
                        tvContent.setText(item.getSummary());
                        // Boolean.TRUE.equals makes a null read flag count as unread. Only an
                        // explicit true gives the book font and hides the dot.
                        if (Boolean.TRUE.equals(item.getReaded())) {
                            setTypeFace(tvTitle, readTypeFace);
                            setTypeFace(tvContent, readTypeFace);
                            iconDotTextView.setDotVisibility(false);
                        } else {
                            setTypeFace(tvTitle, unReadTypeFace);
                            setTypeFace(tvContent, unReadTypeFace);
                            iconDotTextView.setDotVisibility(true);
                        }
                    }
                }
            };
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position indexes the adapter's current data, which is the list given to the
                    // latest setAdapter call.
                    InAppNotificationModelEx item = (InAppNotificationModelEx) adapter.getData().get(position);
                    navigator.toInboxDetailsActivity(InboxActivity.this, item);
                }
            });
            rvContent.setAdapter(adapter);
        } else {
            adapter.setNewData(list);
            adapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.img_delete)
    public void deleteAll() {
        if (inboxPresenter != null) {
            Resources res = getResources();
            SweetAlertDialog deleteDialog = new SweetAlertDialog(this, 3);
            deleteDialog
                    .setTitleText(res.getString(R.string.alert))
                    .setContentText(res.getString(R.string.delete_all_notification))
                    .setCancelText(res.getString(R.string.cancel))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    })
                    .setConfirmText(res.getString(R.string.ok))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                            // Nothing is deleted until the user confirms. The local records are
                            // removed later in deleteSucc, once the presenter reports success.
                            inboxPresenter.deleteUserInAppNotification();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void getListSucc(List<InAppNotificationModelEx> list) {
        // The list passed in is ignored, and the view reloads from the local store instead.
        setAdapter();
    }

    @Override
    public void updateSucc(String msg) {
        Toasty.info(getApplicationContext(), msg).show();
    }

    @Override
    public void deleteByIdSucc(String msg) {
        Toasty.info(getApplicationContext(), msg).show();
    }

    @Override
    public void deleteSucc(String msg) {
        // Each stored record is deleted one at a time through the presenter. A null or empty list
        // skips the loop, and the reload then shows whatever the store still returns.
        List<InAppNotificationModelEx> list = inboxPresenter.findInboxDBAll();
        if (list != null && !list.isEmpty()) {
            for (InAppNotificationModelEx inAppNotificationModelEx : list) {
                inboxPresenter.deleteDB(inAppNotificationModelEx);
            }
        }
        setAdapter();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }
}
