/*
 * Membership states; unrecognised text can deserialize to the annotated UNKNOWN.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum UserMemberShipStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    ENABLE,
    DISABLED,
    EXPIRED
}
