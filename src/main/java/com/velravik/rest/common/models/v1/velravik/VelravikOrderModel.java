package com.velravik.rest.common.models.v1.velravik;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.beverage.BeverageOrderModel;
import com.velravik.rest.common.models.v1.charger.ChargerOrderModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * A pending coffee order carries its beverage order, a power bank order its charger order. The
 * app hands this model to the next screen as Gson JSON.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newVelravikOrderBuilder")
public class VelravikOrderModel {
    @JsonProperty("beverage_order")
    private BeverageOrderModel beverageOrder;
    @JsonProperty("charger_order")
    private ChargerOrderModel chargerOrder;
}
