/*
 * Entity kinds, also used as a URL path segment; UNKNOWN is the Jackson fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum EntityType {
    @JsonEnumDefaultValue
    UNKNOWN,
    DEVICE,
    PARTNER,
    URL
}
