/*
 * Lays out cardCount() card rows followed by one add row, so a position below the card count
 * indexes data directly and the last position is always the add row. getItemViewType picks the row
 * type, onCreateViewHolder inflates the matching layout, and onBindViewHolder branches on the
 * holder class. setData and setDefaultCard each redraw the whole list. Each card's id is compared
 * with defaultCard to set its switch. Taps are handed to the IAddDefault listener; without a
 * listener they only redraw the list or do nothing.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;
import com.obrolin.charger.data.entities.CardModel;
import com.obrolin.charger.view.activity.CardDetailActivity;

import java.util.List;

/**
 * The saved cards, one row each, followed by one row for adding a card. The default card's switch
 * is on; switching another card on asks the listener to make it the default. Tapping a card opens
 * its detail screen.
 */
public class CardRecordAdapter extends RecyclerView.Adapter {

    private static final int TYPE_CARD = 0;
    private static final int TYPE_ADD = 1;

    private Context context;
    /**
     * Null until setData; treated as no cards.
     */
    private List<CardModel.ResultBean.SourcesBean.DataBean> data;
    /**
     * Id of the default card; null leaves every switch off.
     */
    private String defaultCard;
    private IAddDefault addDefault;

    public CardRecordAdapter(Context context) {
        this.context = context;
    }

    public void setAddDefault(IAddDefault addDefault) {
        this.addDefault = addDefault;
    }

    /**
     * A null list shows only the add row.
     */
    public void setData(List<CardModel.ResultBean.SourcesBean.DataBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setDefaultCard(String defaultCard) {
        this.defaultCard = defaultCard;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with two cards, positions 0 and 1 are cards and 2 is the add row; with null
        // data, position 0 is the add row.
        return position < cardCount() ? TYPE_CARD : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CARD) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_item_card_record, parent, false);
            return new ViewHolder(view);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_add_card, parent, false);
        return new AddViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder class follows the view type, so this branch matches getItemViewType.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            final CardModel.ResultBean.SourcesBean.DataBean card = data.get(position);
            final String id = card.getId();
            final String brand = card.getBrand();
            final String last4 = card.getLast4();
            // Card ids are matched case-insensitively against the default source.
            final boolean isDefault = defaultCard != null && defaultCard.equalsIgnoreCase(id);
            // Brands are compared ignoring case; any other brand, or null, leaves icon null, and
            // the gray bank icon is drawn.
            Integer icon = null;
            if ("visa".equalsIgnoreCase(brand)) {
                icon = R.drawable.visa;
            } else if ("Mastercard".equalsIgnoreCase(brand)) {
                icon = R.drawable.master;
            } else if ("American Express".equalsIgnoreCase(brand)) {
                icon = R.drawable.express;
            } else if ("JCB".equalsIgnoreCase(brand)) {
                icon = R.drawable.jcb;
            }
            if (icon != null) {
                // DiskCacheStrategy.NONE keeps these drawable resources out of Glide's disk cache.
                Glide.with(context).load(icon).diskCacheStrategy(DiskCacheStrategy.NONE).into(vh.img_card_record);
            } else {
                Glide.with(context).load(R.drawable.bank_gray).diskCacheStrategy(DiskCacheStrategy.NONE).into(vh.img_card_record);
            }
            // Example: last4 "1234" shows "Credit Card(1234)".
            vh.tv_card_record.setText("Credit Card" + "(" + last4 + ")");
            vh.switch_default_card_record.setChecked(isDefault);
            // The switch only asks; it shows the default again until the reloaded list says
            // otherwise.
            vh.switch_default_card_record.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    notifyDataSetChanged();
                    // Tapping the switch of the card that is already the default only redraws;
                    // onAddDefault fires only for other cards and only when a listener is set.
                    if (!isDefault && addDefault != null) {
                        addDefault.onAddDefault(id);
                    }
                }
            });
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The extras are the values this row captured when it was bound.
                    Intent intent = new Intent(context, CardDetailActivity.class);
                    intent.putExtra("card_number", last4);
                    intent.putExtra("card_brand", brand);
                    intent.putExtra("card_default", isDefault);
                    intent.putExtra("card_id", id);
                    context.startActivity(intent);
                }
            });
        } else {
            // The add row, whose tap only reaches the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addDefault != null) {
                        addDefault.onAddCard();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the add row, so the count is never zero.
        return cardCount() + 1;
    }

    private int cardCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Receives the rows' requests: make a card the default, or add a card.
     */
    public interface IAddDefault {
        /**
         * card_id is the id string of the card row that was tapped.
         */
        void onAddDefault(String card_id);

        void onAddCard();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_card_record)
        ImageView img_card_record;
        @BindView(R.id.tv_card_record)
        TextView tv_card_record;
        @BindView(R.id.switch_default_card_record)
        Switch switch_default_card_record;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The add row has no fields to bind.
     */
    static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }
}
