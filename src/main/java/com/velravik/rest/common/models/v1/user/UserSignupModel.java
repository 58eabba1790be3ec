/*
 * Gathers every field a signup request can carry: names and an invite code, then mobile, password,
 * country code, one-time code, birth year and gender. Lombok's all-arguments constructor follows
 * this field order, starting with surname.
 */
package com.velravik.rest.common.models.v1.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.UserGender;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newUserSignupBuilder")
public class UserSignupModel {
    @JsonProperty("surname")
    private String surname;
    @JsonProperty("given_name")
    private String givenName;
    @JsonProperty("invite_code")
    private String inviteCode;
    @JsonProperty("name")
    private String name;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("password")
    private String password;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("otp")
    private String otp;
    /**
     * Integer rather than int, so a request without birth_year leaves the field null instead of 0.
     */
    @JsonProperty("birth_year")
    private Integer birthYear;
    @JsonProperty("gender")
    private UserGender gender;
}
