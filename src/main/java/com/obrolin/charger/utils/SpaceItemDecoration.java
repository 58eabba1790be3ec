package com.obrolin.charger.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a gap of space pixels below every item. With the flag set (the default) the same gap is
 * also added on the left and right of each item.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private boolean flag = true;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = space;
        if (flag) {
            outRect.left = space;
            outRect.right = space;
        }
    }
}
