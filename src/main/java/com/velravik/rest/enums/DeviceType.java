/*
 * Device kinds, with UNKNOWN annotated as the deserialization fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum DeviceType {
    @JsonEnumDefaultValue
    UNKNOWN,
    PANEL,
    TOWER,
    BOX,
    CUBE,
    BEVERAGE
}
