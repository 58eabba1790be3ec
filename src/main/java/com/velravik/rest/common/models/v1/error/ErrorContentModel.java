package com.velravik.rest.common.models.v1.error;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * Error body of a failed v1 call. Callers read only code and message; code is a primitive so a
 * body without one reads as 0 rather than a null that comparisons like getCode() == 401 would
 * fail on. The constructor order is txId, code, message, details.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newErrorContentBuilder")
public class ErrorContentModel {
    @JsonProperty("tx_id")
    private String txId;
    @JsonProperty("code")
    private int code;
    @JsonProperty("message")
    private String message;
    /**
     * Whatever extra detail the server adds, kept in its raw JSON shape.
     */
    @JsonProperty("details")
    private Object details;
}
