/*
 * Lists umbrella rental orders set through setData, with one row per UmbrellaOrdersModel.DataBean.
 * Each row has four sections that reuse the ids img_umbrella and tv_umbrella, and binding fills
 * every section with an icon loaded by Glide and one formatted line of text. Those lines are the
 * start time, the currency and price, the amount, and the rent address. Resources are read once,
 * in the constructor.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.UmbrellaOrdersModel;
import com.obrolin.charger.utils.Util;

import java.util.List;

public class UmbrellaAdapter extends RecyclerView.Adapter {

    private List<UmbrellaOrdersModel.DataBean> data;
    private Context context;
    private Resources resources;

    public UmbrellaAdapter(Context context) {
        this.context = context;
        resources = context.getResources();
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row; null is allowed and
     * shows no rows.
     */
    public void setData(List<UmbrellaOrdersModel.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_umbrella_order, parent, false);
        return new UmbrellaAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            UmbrellaOrdersModel.DataBean dataBean = data.get(position);
            // A null entry leaves a recycled row showing whatever it was last bound to.
            if (dataBean != null) {
                String started_at = dataBean.getStarted_at();
                String rent_address = dataBean.getRent_address();
                int amount = dataBean.getAmount();
                // The row's currency field goes through Util.getCurrency before it is placed in
                // the price text.
                String currency = Util.getCurrency(dataBean.getCurrency());
                String price = dataBean.getPrice();
                // The sections share child ids, so each lookup starts from its own section; a
                // search from itemView would return only the first match.
                ImageView imgView = (ImageView) viewHolder.layout_time.findViewById(R.id.img_umbrella);
                TextView tvView = (TextView) viewHolder.layout_time.findViewById(R.id.tv_umbrella);
                // DiskCacheStrategy.NONE keeps these drawable icons out of Glide's disk cache.
                Glide.with(context).load(R.drawable.time).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
                tvView.setText(resources.getString(R.string.rent_time_umbrella, started_at));
                // The layout_orderId section shows the currency and price, not an order id.
                imgView = (ImageView) viewHolder.layout_orderId.findViewById(R.id.img_umbrella);
                tvView = (TextView) viewHolder.layout_orderId.findViewById(R.id.tv_umbrella);
                Glide.with(context).load(R.drawable.fee).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
                tvView.setText(resources.getString(R.string.rent_price_umbrella, currency, price));
                imgView = (ImageView) viewHolder.layout_number.findViewById(R.id.img_umbrella);
                tvView = (TextView) viewHolder.layout_number.findViewById(R.id.tv_umbrella);
                Glide.with(context).load(R.drawable.number).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
                // amount is an int, so the format in R.string.rent_amount_umbrella must accept an
                // integer argument.
                tvView.setText(resources.getString(R.string.rent_amount_umbrella, amount));
                imgView = (ImageView) viewHolder.layout_address.findViewById(R.id.img_umbrella);
                tvView = (TextView) viewHolder.layout_address.findViewById(R.id.tv_umbrella);
                Glide.with(context).load(R.drawable.icon_location).diskCacheStrategy(DiskCacheStrategy.NONE).into(imgView);
                tvView.setText(resources.getString(R.string.rent_address_umbrella, rent_address));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setData supplies a non-null list.
        if (data != null)
            return data.size();
        return 0;
    }

    /**
     * ButterKnife.bind fills the four section views through
     * UmbrellaAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_time_umbrella)
        View layout_time;
        @BindView(R.id.layout_orderId_umbrella)
        View layout_orderId;
        @BindView(R.id.layout_number_umbrella)
        View layout_number;
        @BindView(R.id.layout_address_umbrella)
        View layout_address;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
