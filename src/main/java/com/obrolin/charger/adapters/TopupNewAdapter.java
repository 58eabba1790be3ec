/*
 * Shows a list of PromotionModel top-up options, highlights the row at pos and remembers the
 * chosen option's integer price and id for callers to read through getVaule and getPromoteId. The
 * constructor only stores the context and list; initAdapter must run before the first bind,
 * because binding reads lang, resources and currency. Row 0 becomes the default choice when it is
 * bound while value is still 0. A click stores that row's price and id, then setPos moves the
 * highlight and rebinds every row.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolin.charger.R;
import com.velravik.rest.common.models.v1.promotion.PromotionModel;

import java.util.List;
import java.util.Locale;

public class TopupNewAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<PromotionModel> data;
    /**
     * Starts at 0, so row 0 is highlighted until setPos is called.
     */
    private int pos;
    private long promoteId;
    /**
     * 0 means nothing is chosen yet; a price whose integer part is 0 leaves it at 0, so row 0
     * writes it again on each later bind.
     */
    private int value;
    private String lang;
    private Resources resources;
    private String currency;

    /**
     * Without this call, resources is null and onBindViewHolder throws a NullPointerException when
     * it builds the row text.
     */
    public void initAdapter(String currency) {
        lang = Locale.getDefault().getLanguage();
        resources = context.getResources();
        this.currency = currency;
    }

    public TopupNewAdapter(Context context, List<PromotionModel> list) {
        this.context = context;
        this.data = list;
    }

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds all rows so only the new pos gets the green background and white text.
        this.notifyDataSetChanged();
    }

    public int getVaule() {
        return this.value;
    }

    public long getPromoteId() {
        return this.promoteId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_new_topup, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            // Recycled holders keep their old colors, so both branches set text color and
            // background every time.
            if (pos == position) {
                vh.tv_content.setTextColor(Color.parseColor("#ffffff"));
                vh.rv_container.setBackgroundResource(R.drawable.round_green);
            } else {
                vh.tv_content.setTextColor(Color.parseColor("#ff888888"));
                vh.rv_container.setBackgroundResource(R.drawable.round_no_solid_gray);
            }
            PromotionModel model = data.get(position);
            if (model != null) {
                // Until the user picks one, the first item is the default selection
                if (position == 0 && this.value == 0) {
                    this.value = model != null ? model.getPrice().intValue() : 0;
                    this.promoteId = model != null ? model.getId() : 0;
                }
                int faceValue = model.getFaceValue().intValue();
                int price = model.getPrice().intValue();
                // A face value of 50 gives "50" and a price of 45 gives "45.00"; String.format
                // without a Locale uses the default locale, so the decimal separator can be a
                // comma.
                String minValue = String.format("%.0f", 1.0f * faceValue);
                String maxValue = String.format("%.2f", 1.0f * price);
                double discount = model.getSeq();
                // For Chinese, the row shows only the currency and price; every other language
                // fills R.string.total with the currency, the price, an empty string and the face
                // value.
                if ("zh".equalsIgnoreCase(lang)) {
                    String discountString = String.format("%.2f", 1.0 * discount);
                    vh.tv_content.setText(resources.getString(R.string.general_currency, currency, maxValue));
                } else {
                    vh.tv_content.setText(resources.getString(R.string.total, currency,
                            maxValue, "", minValue));
                }
                // The listener captures this bind's position and model, so a click selects the row
                // exactly as it was bound.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This background shows only until the rebind started by setPos runs and
                        // sets round_green on the selected row.
                        vh.rv_container.setBackgroundResource(R.drawable.round_top_up);
                        value = model.getPrice().intValue();
                        promoteId = model.getId();
                        setPos(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (data != null)
            return data.size();
        return 0;
    }

    /**
     * ButterKnife.bind fills the two annotated fields through
     * TopupNewAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_content_item_topup)
        TextView tv_content;

        @BindView(R.id.rv_container_newitem)
        View rv_container;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
