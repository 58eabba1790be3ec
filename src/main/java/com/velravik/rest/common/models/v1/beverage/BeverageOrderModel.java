package com.velravik.rest.common.models.v1.beverage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * Passed between screens as Gson JSON inside VelravikOrderModel, so every field type must survive a
 * Gson round trip (no java.time types).
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newBeverageOrderBuilder")
public class BeverageOrderModel {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("price")
    private BigDecimal price;
    @JsonProperty("beverage")
    private BeverageModel beverage;
    @JsonProperty("beverage_device")
    private BeverageDeviceModel beverageDevice;
}
