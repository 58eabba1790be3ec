// Stand-in for com.zhy.view.flowlayout.TagAdapter, not available here. Written from the app's
// calls: holds the tag data, makes each tag's view (getView) and is told when a tag is selected
// or unselected. The base onSelected/unSelected mark the tag view selected or not, so selector
// drawables follow; subclasses add their own styling on top.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> tagDatas;

    public TagAdapter(List<T> datas) {
        this.tagDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public int getCount() {
        return tagDatas.size();
    }

    public T getItem(int position) {
        return tagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
        view.setSelected(true);
    }

    public void unSelected(int position, View view) {
        view.setSelected(false);
    }
}
