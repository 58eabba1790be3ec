/*
 * Direction values IN and OUT, plus an annotated UNKNOWN Jackson fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum InOut {
    @JsonEnumDefaultValue
    UNKNOWN,
    IN,
    OUT
}
