/*
 * Gender values, with UNKNOWN as the annotated deserialization fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum UserGender {
    @JsonEnumDefaultValue
    UNKNOWN,
    MALE,
    FEMALE
}
