/*
 * Base for lists of charger orders whose setNewData ignores a list that Guava's Objects.equal
 * finds equal to the current one, so a refresh with unchanged content leaves the adapter as it is.
 */
package com.obrolin.charger.adapters;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.base.Objects;
import com.obrolin.charger.data.entities.ExChargerOrderModel;

import java.util.List;

public abstract class MainOrderReplaceableAdapter extends BaseQuickAdapter<ExChargerOrderModel, BaseViewHolder> {
    public MainOrderReplaceableAdapter(int layoutResId, @Nullable List<ExChargerOrderModel> data) {
        super(layoutResId, data);
    }

    @Override
    public void setNewData(@Nullable List<ExChargerOrderModel> data) {
        if (!Objects.equal(data, getData())) {
            super.setNewData(data);
        }
    }
}
