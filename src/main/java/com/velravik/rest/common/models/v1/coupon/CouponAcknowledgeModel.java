/*
 * Wraps a single acknowledged flag for a coupon as JSON.
 */
package com.velravik.rest.common.models.v1.coupon;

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
@Builder(builderMethodName = "newCouponAcknowledgeBuilder")
public class CouponAcknowledgeModel {
    /**
     * Boxed Boolean: a body without this key leaves it null, not false.
     */
    @JsonProperty("acknowledged")
    private Boolean acknowledged;
}
