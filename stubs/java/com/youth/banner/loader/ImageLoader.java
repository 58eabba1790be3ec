// Stand-in for com.youth.banner.loader.ImageLoader, not available here. Written from the app's
// use: the app's loaders (utils.GlideImageLoader / GlideNetImageLoader) extend it and implement
// displayImage(Context, Object, ImageView); the Banner asks it for one ImageView per page and
// has it load that page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
