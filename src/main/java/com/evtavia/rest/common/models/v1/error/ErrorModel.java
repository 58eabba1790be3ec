package com.evtavia.rest.common.models.v1.error;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Error body of a failed call; code holds one of the CommonExceptionCodes values. Unknown keys
 * are ignored, so the model parses with strict mappers too.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorModel {
    private int code;
    private String message;
}
