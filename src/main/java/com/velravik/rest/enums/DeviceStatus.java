/*
 * Device states; UNKNOWN is the annotated fallback when deserializing unlisted names.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum DeviceStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    ACTIVE,
    NOT_ACTIVE,
    PARTNER_DISABLED,
    DELETED
}
