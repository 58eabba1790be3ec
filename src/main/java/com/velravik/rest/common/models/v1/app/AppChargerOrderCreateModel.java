/*
 * Carries the request fields that create a charger order for a cabinet id and an app order id,
 * both under snake_case JSON keys.
 */
package com.velravik.rest.common.models.v1.app;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@Builder(builderMethodName = "newAppChargerOrderCreateBuilder")
@AllArgsConstructor
@NoArgsConstructor
public class AppChargerOrderCreateModel {
    /**
     * Both NotNull checks apply only when Bean Validation runs.
     */
    @NotNull
    @JsonProperty("cabinet_id")
    private String cabinetId;

    @NotNull
    @JsonProperty("app_order_id")
    private String appOrderId;
}
