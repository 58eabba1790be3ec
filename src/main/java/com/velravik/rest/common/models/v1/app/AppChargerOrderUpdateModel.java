/*
 * Carries the body of a charger order update, made of a jack number and a new OrderStatus. Each
 * stays null unless it is set.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.OrderStatus;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@Builder(builderMethodName = "newAppChargerOrderUpdateBuilder")
@AllArgsConstructor
@NoArgsConstructor
public class AppChargerOrderUpdateModel {
    @JsonProperty("jack_id")
    private Integer jackId;
    @JsonProperty("status")
    private OrderStatus status;
}
