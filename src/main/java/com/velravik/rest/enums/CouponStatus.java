/*
 * Coupon states, with UNKNOWN marked as Jackson's default for unlisted values.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum CouponStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    ENABLE,
    DISABLED
}
