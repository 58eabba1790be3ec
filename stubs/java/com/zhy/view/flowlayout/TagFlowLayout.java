// Stand-in for com.zhy.view.flowlayout.TagFlowLayout, not available here. Written from the app's
// calls: a FlowLayout whose tags come from a TagAdapter. Tapping a tag toggles its selection (any
// number of tags may be selected), marks the tag view selected (its background may use
// state_selected) and tells the adapter through onSelected/unSelected;
// getSelectedList() returns the positions of the selected tags.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> toggle(position, tagView));
            addView(tagView);
        }
    }

    public Set<Integer> getSelectedList() {
        return new TreeSet<>(selected);
    }

    private void toggle(int position, View tagView) {
        if (selected.remove(position)) {
            tagView.setSelected(false);
            tagAdapter.unSelected(position, tagView);
        } else {
            selected.add(position);
            tagView.setSelected(true);
            tagAdapter.onSelected(position, tagView);
        }
    }
}
