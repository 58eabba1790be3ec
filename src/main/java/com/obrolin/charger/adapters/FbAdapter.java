/*
 * Shows a list of string resources, each row a checkbox and a label, and tracks which rows are
 * ticked, either several or just one. setStrings supplies the items with a fresh selection map,
 * and setType picks the mode. Binding restores each checkbox from that state, and a listener
 * attached afterwards writes the user's changes back. Tapping a row flips its checkbox, so it goes
 * through the same listener. Callers read the result through getCheckBoxes.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obrolin.charger.R;

public class FbAdapter extends RecyclerView.Adapter{

    private Context context;
    private int[] strings;
    private int type;//类型: 0:多选 1:单选
    private boolean isCheck = false;
    /**
     * Position of the chosen row in single mode, -1 before any choice; binding in that mode reads
     * this, not checkBoxes.
     */
    private int pos = -1;
    /**
     * Keyed by adapter position; only ticked rows have an entry, always true, because unticking
     * removes it.
     */
    private SparseArray<Boolean> checkBoxes;

    public FbAdapter(Context context) {
        this.context = context;
    }

    public void setStrings(int[] strings) {
        this.strings = strings;
        // A new map drops any earlier selection along with the old items.
        checkBoxes = new SparseArray<>();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void setPos(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    public SparseArray<Boolean> getCheckBoxes() {
        return checkBoxes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.view_item_feedback, parent, false);

        return new FbAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FbAdapter.ViewHolder){
            final FbAdapter.ViewHolder vh = (FbAdapter.ViewHolder) holder;
            vh.tv_content.setText(strings[position]);
            // The listener is detached first so the setChecked calls below, which restore saved
            // state on a recycled holder, do not fire the previous row's listener and rewrite the
            // map.
            vh.checkbox.setOnCheckedChangeListener(null);
            if (type == 1) {
                if (pos == position) {
                    vh.checkbox.setChecked(true);
                } else {
                    vh.checkbox.setChecked(false);
                }
            } else {
                vh.checkbox.setChecked(checkBoxes.get(position, false));
            }
            vh.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    isCheck = isChecked;
                    if (isChecked) {
                        if (type == 1) {
                            //说明是单选情况
                            checkBoxes.removeAtRange(0, checkBoxes.size());
                            setPos(position);
                        }
                        checkBoxes.put(position, true);
                    }else {
                        checkBoxes.remove(position);
                    }
                }
            });
            vh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // setChecked fires the listener above, so a row tap updates the selection just
                    // as a tap on the box does.
                    vh.checkbox.setChecked(!vh.checkbox.isChecked());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return strings != null ? strings.length:0;
    }
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.checkbox_feedback) CheckBox checkbox;
        @BindView(R.id.tv_content_feedback) TextView tv_content;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
