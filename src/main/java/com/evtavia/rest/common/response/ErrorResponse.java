package com.evtavia.rest.common.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Wrapped error body, {"error":{...},"tx_id":"..."}. Unknown keys are ignored, so a bare error
 * body reads as a response whose error is null.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse<T> {
    private T error;
    private String txId;
}
