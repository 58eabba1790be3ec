package com.velravik.rest.common.models.v1.device;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * Prices of one device, in currency: dayPrice for a power bank, tabletPrice for a cube tablet.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newDevicePriceBuilder")
public class DevicePriceModel {
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("day_price")
    private BigDecimal dayPrice;
    @JsonProperty("tablet_price")
    private BigDecimal tabletPrice;
}
