/*
 * One cabinet's title, address, coordinates, machine type, partner id and slot counts, mapped to
 * snake_case JSON keys.
 */
package com.velravik.rest.common.models.v1.device;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.MachineType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newDeviceBuilder")
public class DeviceModel {
    @JsonProperty("cabinet_id")
    private String cabinetId;
    @JsonProperty("title")
    private String title;
    @JsonProperty("address")
    private String address;
    /**
     * These coordinates are boxed Doubles, so a reply without them leaves both null rather than
     * 0.0.
     */
    @JsonProperty("loc_lat")
    private Double locLat;
    @JsonProperty("loc_lng")
    private Double locLng;
    @JsonProperty("machine_type")
    private MachineType machineType;
    /**
     * Only the partner's id is kept here, unlike DeviceDetailModel, which nests the whole
     * PartnerModel.
     */
    @JsonProperty("partner_id")
    private Long partnerId;
    @JsonProperty("num_ready")
    private Integer numReady;
    @JsonProperty("num_empty")
    private Integer numEmpty;
}
