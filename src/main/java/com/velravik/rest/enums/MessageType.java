/*
 * Message kinds TC and MESSAGE, with UNKNOWN as the deserialization fallback.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum MessageType {
    @JsonEnumDefaultValue
    UNKNOWN,
    TC,
    MESSAGE
}
