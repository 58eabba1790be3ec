/*
 * Feeds place autocomplete predictions to a list widget. Each row shows a location icon, the
 * place's primary text and its secondary text, with the parts that match the query in bold. The
 * list arrives through setmResultList or from the filter's results, and notifyDataSetChanged
 * redraws it. The filter also supplies the text that goes into the input when a suggestion is
 * picked.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.obrolin.charger.R;

import java.util.ArrayList;

public class PlaceAutocompleteAdapter extends BaseAdapter implements Filterable{

    private Context mContext;
    /**
     * One span shared by all rows; getPrimaryText and getSecondaryText apply it to the parts that
     * match the query.
     */
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    private ArrayList<AutocompletePrediction> mResultList;

    public PlaceAutocompleteAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setmResultList(ArrayList<AutocompletePrediction> mResultList) {
        this.mResultList = mResultList;
    }

    @Override
    public int getCount() {
        return mResultList != null ? mResultList.size():0;
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id does not stay with its place when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View convertView = LayoutInflater.from(mContext).inflate(
                R.layout.view_item_auto_complete, viewGroup, false);
        final AutocompletePrediction item = getItem(position);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.img_zb_search);
        TextView textView1 = (TextView) convertView.findViewById(R.id.tv_place_name);
        TextView textView2 = (TextView) convertView.findViewById(R.id.tv_place_country);
        // DiskCacheStrategy.NONE keeps Glide from writing this bundled drawable to its disk cache.
        Glide.with(mContext)
                .load(R.drawable.icon_location)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
        textView1.setText(item.getPrimaryText(STYLE_BOLD));
        textView2.setText(item.getSecondaryText(STYLE_BOLD));
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                ArrayList<AutocompletePrediction> list = new ArrayList<>();
                results.values = list;
                results.count = list.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // performFiltering runs on a worker thread and this on the main thread, where the
                // list swap and redraw happen. A missing result or a count of zero sets the list
                // to null, so getCount returns 0 and the dropdown empties.
                if (results != null && results.count > 0){
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                }else {
                    mResultList = null;
                    notifyDataSetChanged();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction){
                    // A picked suggestion puts its full text into the field, unstyled because the
                    // span argument is null.
                    return ((AutocompletePrediction)resultValue).getFullText(null);
                }else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }
}
