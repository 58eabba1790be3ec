/*
 * Holds one message string for a refund quotation under the key message.
 */
package com.velravik.rest.common.models.v1.refund;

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
@Builder(builderMethodName = "newRefundQuotationBuilder")
public class RefundQuotationModel {
    /**
     * Null when the reply carries no message key.
     */
    @JsonProperty("message")
    private String message;
}
