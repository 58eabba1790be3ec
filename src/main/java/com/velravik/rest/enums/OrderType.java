/*
 * Order kinds, CHARGER or BEVERAGE, with UNKNOWN as the Jackson fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum OrderType {
    @JsonEnumDefaultValue
    UNKNOWN,
    CHARGER,
    BEVERAGE
}
