/*
 * Machine kinds; unrecognised names can deserialize to the annotated UNKNOWN.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum MachineType {
    @JsonEnumDefaultValue
    UNKNOWN,
    CHARGER,
    CUBE,
    BEVERAGE
}
