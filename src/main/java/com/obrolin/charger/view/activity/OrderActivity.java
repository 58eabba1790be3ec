/*
 * Lists the signed-in user's charge orders. onCreate injects the presenter, binds the views, gives
 * the presenter this view and then calls resume. initView builds the list and adapter once and
 * asks the presenter for orders through a callback. The callback keeps only orders that have a
 * charger order. Reload repeats resume, and onDestroy releases the presenter, dialogs, adapter and
 * bindings.
 */
package com.obrolin.charger.view.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.common.base.Function;
import com.obrolin.charger.R;
import com.obrolin.charger.adapters.OrderAdapter;
import com.obrolin.charger.presenter.OrderPresenter;
import com.obrolin.charger.view.OrderView;
import com.velravik.rest.common.models.v1.error.ErrorContentModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The signed-in user's order list. The presenter loads it; without a connection the network-error
 * layout is shown, and its reload text tries again.
 */
public class OrderActivity extends BaseActivity implements OrderView {

    @Inject
    OrderPresenter presenter;

    @BindView(R.id.rv_order)
    RecyclerView rv_order;
    @BindView(R.id.layout_net_error)
    View layout_net_error;

    private OrderAdapter adapter;
    private Unbinder bind;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Injects presenter, so it must run before the presenter is used below.
        getApplicationComponent().plus(getActivityModule()).inject(this);
        bind = ButterKnife.bind(this);
        // setLoadView runs before resume so the presenter has a view to report to once loading
        // starts.
        if (presenter != null) {
            presenter.setLoadView(this);
            presenter.resume();
        }
    }

    /**
     * Called by the presenter once it is online and ready; sets up the list and loads the orders.
     */
    @Override
    public void initView() {
        // Hides the error layout, which an earlier failed attempt may have shown before a
        // successful reload.
        layout_net_error.setVisibility(View.GONE);
        // The adapter and layout manager are set up on the first call only. Later calls reuse them
        // and just load new data.
        if (adapter == null) {
            adapter = new OrderAdapter(this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_order.setLayoutManager(layoutManager);
            rv_order.setAdapter(adapter);
        }
        // The Guava Function serves as a callback, and its Void result is unused, so apply returns
        // null.
        presenter.getChargeOrder(new Function<List<VelravikOrderModel>, Void>() {
            @Override
            public Void apply(List<VelravikOrderModel> orders) {
                // onDestroy sets adapter to null, so a response arriving after the screen has
                // closed is dropped here.
                if (adapter != null) {
                    // The list has power bank rows only: coffee orders carry no charger order.
                    List<VelravikOrderModel> chargeOrders = new ArrayList<>();
                    // If three orders arrive and only the first and third have a charger order,
                    // the list shows two rows.
                    for (VelravikOrderModel order : orders) {
                        if (order.getChargerOrder() != null) chargeOrders.add(order);
                    }
                    adapter.setOrders(chargeOrders);
                    adapter.notifyDataSetChanged();
                }
                return null;
            }
        });
    }

    @OnClick(R.id.tv_reload)
    public void reload() {
        // presenter is null after onDestroy, so a late tap does nothing.
        if (presenter == null) {
            return;
        }
        presenter.resume();
    }

    @OnClick(R.id.img_back_order)
    public void toBack() {
        finish();
    }

    /**
     * "net error" (any case) shows the error layout instead of a toast.
     */
    @Override
    public void showErrorMessage(String msg) {
        // Calling equalsIgnoreCase on the literal makes a null msg fall through to the superclass.
        // "NET ERROR" also shows the layout.
        if ("net error".equalsIgnoreCase(msg)) {
            layout_net_error.setVisibility(View.VISIBLE);
        } else {
            super.showErrorMessage(msg);
        }
    }

    @Override
    public void logout(ErrorContentModel error) {
        // The error argument is not read. Every logout goes through logoutWithDialog.
        super.logoutWithDialog();
    }

    @Override
    public void exit() {
        this.finish();
    }

    @Override
    public Context context() {
        // Returns the component's context rather than this activity. activity() returns the
        // activity itself.
        return getApplicationComponent().context();
    }

    @Override
    public Activity activity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // The presenter is destroyed before its reference is dropped, so it can stop its own work
        // while still reachable.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
        loadDialog = null;
        logoutDialog = null;
        adapter = null;
        // unbind throws when run a second time, so bind is nulled after its one use.
        if (bind != null) {
            bind.unbind();
        }
        bind = null;
    }
}
