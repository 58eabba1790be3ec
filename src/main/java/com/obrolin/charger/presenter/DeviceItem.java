/*
 * Wraps a DeviceModel as a marker item for the Google Maps clustering utility. The position is
 * read from the model's latitude and longitude once, at construction. The title and snippet are
 * read from the model's title and address on each call. The setters write straight into the
 * wrapped model, so every holder of the same model sees the change.
 */
package com.obrolin.charger.presenter;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.ClusterItem;
import com.velravik.rest.common.models.v1.device.DeviceModel;
import com.velravik.rest.enums.MachineType;

public class DeviceItem implements ClusterItem {

    private LatLng latLng;
    // The deviceinfo model
    private DeviceModel deviceModel;

    public DeviceItem(DeviceModel deviceModel) {
        // doubleValue() is called on both coordinates, so a null latitude or longitude throws
        // here. The position is fixed, and later changes to the model's coordinates do not move
        // the item.
        this.latLng = new LatLng(deviceModel.getLocLat().doubleValue(), deviceModel.getLocLng().doubleValue());
        this.deviceModel = deviceModel;
    }

    public DeviceModel getDeviceModel() {
        return deviceModel;
    }


    @Override
    public LatLng getPosition() {
        return latLng;
    }

    @Override
    public String getTitle() {
        return deviceModel.getTitle();
    }

    @Override
    public String getSnippet() {
        return deviceModel.getAddress();
    }

    public double getDistance(LatLng intput){
        // SphericalUtil returns the great-circle distance in meters, and the result is the same in
        // either argument order.
        return SphericalUtil.computeDistanceBetween(intput,latLng);
    }

    public String getCabinetId() {
        return deviceModel.getCabinetId();
    }


    public void setmEmpty(Integer mEmpty) {
        deviceModel.setNumEmpty(mEmpty);
    }

    public void setmReady(Integer mReady) {
        deviceModel.setNumReady(mReady);
    }

    public boolean showDetail() {
        // equals is called on the machine type, so a model with no type throws a
        // NullPointerException here instead of returning false.
        return deviceModel.getMachineType().equals(MachineType.CHARGER);
    }

}
