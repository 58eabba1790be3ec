/*
 * Acknowledgement kinds, with UNKNOWN annotated as the Jackson fallback for unrecognised values.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum AcknowledgeType {
    @JsonEnumDefaultValue
    UNKNOWN,
    UPGRADE,
    AGREEMENT
}
