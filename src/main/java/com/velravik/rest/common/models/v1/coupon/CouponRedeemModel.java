/*
 * Holds one coupon code under the JSON key code, built through newCouponRedeemBuilder or copied
 * with withCode.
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
@Builder(builderMethodName = "newCouponRedeemBuilder")
public class CouponRedeemModel {
    @JsonProperty("code")
    private String code;
}
