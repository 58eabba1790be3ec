package com.velravik.rest.common.models.v1.velravik;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.beverage.BeverageOrderModel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * Only the beverage order of a pending order is read. The app hands this model to the next
 * screen as Gson JSON.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newVelravikOrderBuilder")
public class VelravikOrderModel {
    @JsonProperty("beverage_order")
    private BeverageOrderModel beverageOrder;
}
