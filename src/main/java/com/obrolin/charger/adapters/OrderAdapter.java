package com.obrolin.charger.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolin.charger.R;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter{
    private Resources resources;
    private Context context;
    private StringBuilder sb;
    private boolean isBrella;
    private List<VelravikOrderModel> orders;
    /**
     * All rows share one view type, chosen by isBrella. TYPE_CHARGE uses view_item_order and
     * TYPE_UMBRELLA uses view_umbrella_order.
     */
    private static final int TYPE_CHARGE = 0;
    private static final int TYPE_UMBRELLA = 1;
    public OrderAdapter(Context context) {
        this.context = context;
        this.resources = context.getResources();
        sb = new StringBuilder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two values returned by getItemViewType reach this method.
        if(viewType == TYPE_CHARGE) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_order, parent, false);
            return new ChargeViewHolder(view);
        }else if(viewType == TYPE_UMBRELLA) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_umbrella_order, parent, false);
            return new BrellaViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The flag applies to the whole list, so charge and umbrella rows are never mixed.
        return isBrella ? TYPE_UMBRELLA : TYPE_CHARGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return orders == null ? 0 : orders.size();
    }

    public void setOrders(List<VelravikOrderModel> orders) {
        this.orders = orders;
    }

    /**
     * Holder for view_item_order. layout_single and layout_double are separate time blocks, one
     * showing a day and month, the other a start and an end.
     */
    static class ChargeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year_order) TextView tv_year_order;
        @BindView(R.id.layout_time) View layout_time;
        @BindView(R.id.layout_charge_id) View layout_charge_id;
        @BindView(R.id.layout_charge_duration) View layout_charge_duration;
        @BindView(R.id.layout_charge_fee) View layout_charge_fee;
        @BindView(R.id.layout_single) View layout_single;
        @BindView(R.id.layout_double) View layout_double;
        @BindView(R.id.tv_day_single) TextView tv_day_single;
        @BindView(R.id.tv_month_single) TextView tv_month_single;
        @BindView(R.id.tv_start_double) TextView tv_start_double;
        @BindView(R.id.tv_end_double) TextView tv_end_double;

        public ChargeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for view_umbrella_order. Its fields are plain Views because they are only containers.
     */
    static class BrellaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_time_umbrella) View layout_time;
        @BindView(R.id.layout_orderId_umbrella) View layout_orderId;
        @BindView(R.id.layout_number_umbrella) View layout_number;
        @BindView(R.id.layout_address_umbrella) View layout_address;

        public BrellaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
