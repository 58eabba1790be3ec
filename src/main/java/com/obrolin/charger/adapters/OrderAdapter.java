/*
 * Lists charger rental orders as cards, each showing the start year, dates, time range, order id,
 * duration and fee. setOrders supplies the list without redrawing. isBrella sets the view type of
 * every row, and onBindViewHolder fills only charge rows, taking the charger order out of each
 * item. Dates go through format with patterns from string resources. Durations go through
 * Util.getRentTime, which writes into one StringBuilder the adapter keeps.
 */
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
import com.obrolin.charger.utils.Util;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;
import com.velravik.rest.common.models.v1.velravik.VelravikOrderModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrderAdapter extends RecyclerView.Adapter{
    private Resources resources;
    private Context context;
    /**
     * Reused for every row's duration text; onBindViewHolder empties it first so text from the
     * previous row does not carry over.
     */
    private StringBuilder sb;
    private boolean isBrella;
    private List<VelravikOrderModel> orders;
    private static final int TYPE_CHARGE = 0;
    private static final int TYPE_UMBRELLA = 1;
    public OrderAdapter(Context context) {
        this.context = context;
        this.resources = context.getResources();
        sb = new StringBuilder();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        // One flag sets the type of every row, so a list never mixes the two layouts.
        return isBrella ? TYPE_UMBRELLA : TYPE_CHARGE;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ChargeViewHolder)) return;
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        ChargerOrderModel order = orders.get(position).getChargerOrder();
        Date start = order.getStartedAt();
        Date end = order.getEndedAt();
        viewHolder.tv_year_order.setText(format(R.string.order_format_year, start));
        // A rental within one day (or still running) shows its day and month, else both dates.
        boolean single = end == null || (format(R.string.order_format_year, start) + format(R.string.order_format_date, start))
                .equals(format(R.string.order_format_year, end) + format(R.string.order_format_date, end));
        // Example: a start at 09:00 and an end at 17:30 on the same day match in year and date, so
        // layout_single shows; an end after midnight differs in date, so layout_double shows both
        // dates.
        viewHolder.layout_single.setVisibility(single ? View.VISIBLE : View.GONE);
        viewHolder.layout_double.setVisibility(single ? View.GONE : View.VISIBLE);
        viewHolder.tv_day_single.setText(format(R.string.order_format_day, start));
        viewHolder.tv_month_single.setText(format(R.string.order_format_month, start));
        viewHolder.tv_start_double.setText(format(R.string.order_format_date, start));
        // A running order leaves this end label blank, and the end of the time range as well.
        viewHolder.tv_end_double.setText(format(R.string.order_format_date, end));
        setText(viewHolder.layout_time, resources.getString(R.string.order_time_range,
                format(R.string.order_format_time, start), format(R.string.order_format_time, end)));
        setText(viewHolder.layout_charge_id, resources.getString(R.string.order_id_with_num, order.getId()));
        // Elapsed milliseconds: end minus start, or now minus start while the order is running,
        // and 0 with no start.
        long diff = start == null ? 0 : (end == null ? System.currentTimeMillis() : end.getTime()) - start.getTime();
        sb.delete(0, sb.length());
        // Example: 90,061,000 ms gives 90061000 / 86400000 = 1 day, 90061000 / 3600000 = 25 % 24 =
        // 1 hour, 1501 % 60 = 1 minute and 90061 % 60 = 1 second.
        String period = Util.getRentTime(context, false, sb, (int) (diff / 86400000L),
                (int) (diff / 3600000L % 24), (int) (diff / 60000L % 60), (int) (diff / 1000L % 60));
        setText(viewHolder.layout_charge_duration, resources.getString(R.string.rent_duration, period));
        // String.format with no locale uses the default one, so 12.5 may show as "12.50" or
        // "12,50".
        setText(viewHolder.layout_charge_fee, resources.getString(R.string.order_fee,
                Util.getCurrency(order.getCurrency()), String.format("%.2f", order.getAmount())));
    }

    /** The date in the pattern named by patternId; "" for no date. */
    private String format(int patternId, Date date) {
        // Each call builds a SimpleDateFormat from the resource pattern and the default locale, so
        // the output follows the device's language.
        return date == null ? "" : new SimpleDateFormat(resources.getString(patternId), Locale.getDefault()).format(date);
    }

    /** Each detail layout holds an icon and its tv_order_item. */
    private static void setText(View layout, String text) {
        ((TextView) layout.findViewById(R.id.tv_order_item)).setText(text);
    }

    @Override
    public int getItemCount() {
        // Zero until setOrders is given a list.
        return orders == null ? 0 : orders.size();
    }

    public void setOrders(List<VelravikOrderModel> orders) {
        this.orders = orders;
    }

    /**
     * ButterKnife.bind fills these fields by id from the charge order layout.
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
     * Holder for the umbrella layout; only its four detail layouts are bound.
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
