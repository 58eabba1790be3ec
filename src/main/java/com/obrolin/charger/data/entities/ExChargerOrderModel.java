package com.obrolin.charger.data.entities;

import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

/**
 * A charger order in the main screen's order list, with whether its row is expanded.
 */
public class ExChargerOrderModel {

    private final ChargerOrderModel chargerOrderModel;
    private boolean expand;

    public ExChargerOrderModel(ChargerOrderModel chargerOrderModel) {
        this.chargerOrderModel = chargerOrderModel;
    }

    public ChargerOrderModel getChargerOrderModel() {
        return chargerOrderModel;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
