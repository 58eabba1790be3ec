/*
 * One promotion: id, seq, price and faceValue, with both money amounts kept as BigDecimal.
 */
package com.velravik.rest.common.models.v1.promotion;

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
@Builder(builderMethodName = "newPromotionBuilder")
public class PromotionModel {
    @JsonProperty("id")
    private Long id;
    /**
     * seq is a Double, not an integer, so fractional values such as 1.5 survive parsing.
     */
    @JsonProperty("seq")
    private Double seq;
    @JsonProperty("price")
    private BigDecimal price;
    @JsonProperty("face_value")
    private BigDecimal faceValue;
}
