/*
 * LinearLayoutManager whose smooth scrolls end with the target item's start edge aligned to the
 * list's start edge, not at whichever edge first makes the item visible.
 */
package com.obrolin.charger.view.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TopLayoutManager extends LinearLayoutManager {

    public TopLayoutManager(Context context) {
        super(context);
    }

    public TopLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    /**
     * This signature matches the one RecyclerView uses when it creates a layout manager named in
     * an XML layout.
     */
    public TopLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {
        //使用我们自定义的 TopSmoothScroller 实现让指定条目顶部滚动显示
        TopSmoothScroller scroller = new TopSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }


    /**
     * 让指定条目在顶部滚动到顶部的 SmoothScroller
     */

    private static class TopSmoothScroller extends LinearSmoothScroller {

        TopSmoothScroller(Context context) {
            super(context);
        }

        /**
         * Ignores snapPreference and returns how far the view's start must move to meet the box
         * start. A view starting at 240 px in a box starting at 0 gives -240, so the view is
         * scrolled up 240 px even if it was already fully visible.
         */
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int
                snapPreference) {
            return (boxStart - viewStart);
        }
    }
}
