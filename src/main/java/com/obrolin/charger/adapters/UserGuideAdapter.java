/*
 * Shows a fixed five-step guide in which each row has a title, a description and an image. The
 * rows are taken from three parallel resource-id arrays indexed by adapter position, and there is
 * no external data source.
 */
package com.obrolin.charger.adapters;

import android.content.Context;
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

public class UserGuideAdapter extends RecyclerView.Adapter {

    /**
     * Index i in strs, contents and imgs is the title, text and image of step i, so the three
     * arrays must keep the same length and order.
     */
    private int[] strs = {R.string.open, R.string.locate, R.string.scan, R.string.charge, R.string.lend_back};
    private int[] contents = {R.string.open_content, R.string.locate_content, R.string.scan_content
            , R.string.charge_content, R.string.lend_back_content};
    private int[] imgs = {R.drawable.stepone, R.drawable.steptwo, R.drawable.stepthree,
            R.drawable.stepfour, R.drawable.stepfive};

    private Context context;

    public UserGuideAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_item_user_guide, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder vHolder = (ViewHolder) holder;
            // Loading the drawable through Glide skips its disk cache.
            Glide.with(context).load(imgs[position]).diskCacheStrategy(DiskCacheStrategy.NONE).into(vHolder.img_user_guide);
            // setText with an int treats the value as a string resource id.
            vHolder.tv_title_guide.setText(strs[position]);
            vHolder.tv_content_guide.setText(contents[position]);
        }
    }

    @Override
    public int getItemCount() {
        // This count must equal the arrays' length; a larger value makes onBindViewHolder throw
        // ArrayIndexOutOfBoundsException.
        return 5;
    }

    /**
     * ButterKnife.bind fills these fields through UserGuideAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_guide)
        TextView tv_title_guide;
        @BindView(R.id.tv_content_guide)
        TextView tv_content_guide;
        @BindView(R.id.img_user_guide)
        ImageView img_user_guide;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
