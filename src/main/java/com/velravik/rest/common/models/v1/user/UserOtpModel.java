package com.velravik.rest.common.models.v1.user;

import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * Field order is the constructor order callers use: country code, mobile.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newUserOtpBuilder")
public class UserOtpModel {
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("mobile")
    private String mobile;
}
