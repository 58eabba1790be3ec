/*
 * Carries the mobile number and password that a login request sends, under lower-case JSON keys.
 * Lombok adds accessors, with-copies, both constructors and newUserLoginBuilder.
 */
package com.velravik.rest.common.models.v1.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newUserLoginBuilder")
public class UserLoginModel {
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("password")
    private String password;
}
