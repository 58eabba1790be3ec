/*
 * One membership setting: a BigDecimal price and the days count paired with it.
 */
package com.velravik.rest.common.models.v1.membership;

import com.fasterxml.jackson.annotation.JsonProperty;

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
@Builder(builderMethodName = "newMembershipSettingBuilder")
public class MembershipSettingModel {
    @JsonProperty("price")
    private BigDecimal price;
    /**
     * Boxed Integer, so a missing days key reads as null, not 0.
     */
    @JsonProperty("days")
    private Integer days;
}
