package com.velravik.rest.common.models.v1.charger;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.OrderStatus;

import java.math.BigDecimal;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * amount is in the order currency; the app shows it with "%.2f" and compares currency with
 * userCurrency to decide whether to show the converted amount.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newChargerOrderBuilder")
public class ChargerOrderModel {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("charger_id")
    private Long chargerId;
    @JsonProperty("status")
    private OrderStatus status;
    @JsonProperty("started_at")
    private Date startedAt;
    @JsonProperty("ended_at")
    private Date endedAt;
    @JsonProperty("currency")
    private String currency;
    @JsonProperty("user_currency")
    private String userCurrency;
    @JsonProperty("amount")
    private BigDecimal amount;
    @JsonProperty("deposit_amount")
    private BigDecimal depositAmount;
}
