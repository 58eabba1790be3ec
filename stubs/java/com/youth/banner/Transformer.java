// Stand-in for com.youth.banner.Transformer (page animations for the Banner), not available here.
// The app only uses Transformer.Default, the plain slide of ViewPager, so its transformer leaves
// pages untouched.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static final Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    /** No extra effect: pages slide as ViewPager moves them. */
    public static class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
