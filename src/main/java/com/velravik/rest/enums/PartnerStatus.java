/*
 * Partner states; UNKNOWN is annotated as the default for unrecognised text.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum PartnerStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    ACTIVE,
    INACTIVE
}
