/*
 * Holds a single deposit amount under the JSON key value.
 */
package com.velravik.rest.common.models.v1.deposit;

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
@Builder(builderMethodName = "newDepositBuilder")
public class DepositModel {
    /**
     * BigDecimal keeps the amount exact; a missing key leaves it null.
     */
    @JsonProperty("value")
    private BigDecimal value;
}
