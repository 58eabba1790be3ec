/*
 * Beverage order states; UNKNOWN is the value Jackson may substitute for unrecognised text.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum BeverageOrderStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    FAILED,
    PAYMENT_SUCCESS,
    PENDING,
    EXPIRED,
    CLOSED,
    DONE
}
