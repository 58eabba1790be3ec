/*
 * Holds the country code, mobile number and one-time code that a verification request sends, each
 * under its snake_case JSON key. Lombok supplies accessors, with-copies, constructors and
 * newUserOtpVerifyBuilder.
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
@Builder(builderMethodName = "newUserOtpVerifyBuilder")
public class UserOtpVerifyModel {
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("otp")
    private String otp;
}
