/*
 * Carries one cabinet id under cabinet_id, the same key that DeviceModel and DeviceDetailModel use
 * for a cabinet.
 */
package com.velravik.rest.common.models.v1.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newUserChargerOrderCreateBuilder")
public class UserChargerOrderCreateModel {
    @JsonProperty("cabinet_id")
    private String cabinetId;
}
