/*
 * Details of one cabinet: slot counts, the owning partner, its prices, two deposit amounts and
 * whether the balance is enough to rent.
 */
package com.velravik.rest.common.models.v1.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.partner.PartnerModel;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newDeviceDetailBuilder")
public class DeviceDetailModel {
    @JsonProperty("cabinet_id")
    private String cabinetId;
    @JsonProperty("num_ready")
    private Integer numReady;
    @JsonProperty("num_empty")
    private Integer numEmpty;
    /**
     * This field and devicePrice are nested objects read with their own classes' key mappings;
     * each is null when its key is absent.
     */
    @JsonProperty("partner")
    private PartnerModel partner;
    @JsonProperty("device_price")
    private DevicePriceModel devicePrice;
    @JsonProperty("deposit_amount")
    private BigDecimal depositAmount;
    @JsonProperty("powerbank_deposit_amount")
    private BigDecimal powerbankDepositAmount;
    /**
     * Boxed, so a reply without the key gives null, which is neither true nor false.
     */
    @JsonProperty("balance_enough_to_rent")
    private Boolean balanceEnoughToRent;
}
