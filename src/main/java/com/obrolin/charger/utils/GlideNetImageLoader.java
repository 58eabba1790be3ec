package com.obrolin.charger.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obrolin.charger.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner loader for remote images: each path is an image URL. Downloads are kept in Glide's disk
 * cache, and the placeholder shows while loading and when the load fails.
 */
public class GlideNetImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.image_placeholder)
                .error(R.drawable.image_placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }
}
