/*
 * Order states; Jackson can map unrecognised names to UNKNOWN when reading unknown enums as
 * defaults is enabled, and declaration order fixes each ordinal, so reordering changes ordinal
 * values.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum OrderStatus {
    @JsonEnumDefaultValue
    UNKNOWN,
    NEW_ORDER,
    RECEIVE_REQUEST,
    SUCCESS_FROM_DEVICE,
    APP_RECEIVE_SUCCESS,
    CHARGE_RETURNED,
    NO_RETURN_DEDUCTED_DEPOSITE,
    CONNECTION_FAILED,
    NO_AVAILABLE_CHARGE,
    WRONG_MESSAGE_FROM_DEVICE,
    TIMEOUT,
    USER_CANNOT_RETURN,
    USER_BOUGHT
}
