/*
 * Holds one beverage device record for JSON exchange. Lombok generates accessors, equals/hashCode
 * over all five fields, toString, with-methods and a builder, and Jackson maps each field to the
 * snake_case key in its annotation.
 */
package com.velravik.rest.common.models.v1.beverage;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.common.models.v1.partner.PartnerModel;

import java.util.Date;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import lombok.experimental.FieldDefaults;
import lombok.experimental.Wither;

@Getter
@Setter
@FieldDefaults(level = AccessLevel.PRIVATE)
@ToString
@EqualsAndHashCode
@Wither
@AllArgsConstructor
@NoArgsConstructor
@Builder(builderClassName = "BeverageDeviceModelBuilder", builderMethodName = "newBeverageDeviceBuilder")
public class BeverageDeviceModel {
    @JsonProperty("id")
    Long id;
    @JsonProperty("updated_at")
    Date updatedAt;
    @JsonProperty("created_at")
    Date createdAt;
    @JsonProperty("partner")
    PartnerModel partner;
    @JsonProperty("machine_id")
    String machineId;
}
