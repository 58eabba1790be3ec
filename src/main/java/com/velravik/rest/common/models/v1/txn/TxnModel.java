/*
 * Holds balance and viewBalance as BigDecimal, matching the credits and viewCredits pair in the
 * login reply.
 */
package com.velravik.rest.common.models.v1.txn;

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
@Builder(builderMethodName = "newTxnBuilder")
public class TxnModel {
    @JsonProperty("balance")
    private BigDecimal balance;
    /**
     * Null when view_balance is absent from the JSON.
     */
    @JsonProperty("view_balance")
    private BigDecimal viewBalance;
}
