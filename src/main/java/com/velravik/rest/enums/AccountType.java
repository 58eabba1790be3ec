/*
 * Account kinds; Jackson reads unknown text as UNKNOWN when its default-enum feature is enabled.
 */
package com.velravik.rest.enums;

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue;

public enum AccountType {
    @JsonEnumDefaultValue
    UNKNOWN,
    CREDIT,
    DEPOSIT
}
