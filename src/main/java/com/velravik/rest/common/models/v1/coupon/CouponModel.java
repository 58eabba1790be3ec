/*
 * Describes what a coupon grants and the message shown when it is acknowledged, with each field
 * mapped to a snake_case JSON key.
 */
package com.velravik.rest.common.models.v1.coupon;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.MessageType;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newCouponBuilder")
public class CouponModel {
    /**
     * Boxed, so a missing count stays null instead of reading as zero days.
     */
    @JsonProperty("free_days")
    private Integer freeDays;
    @JsonProperty("message_type")
    private MessageType messageType;
    @JsonProperty("acknowledge_message")
    private String acknowledgeMessage;
}
