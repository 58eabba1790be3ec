/*
 * Carries the profile fields a user can change: full name, email, birth year and gender. The JSON
 * keys match those of the user summary, so the same names travel in both directions.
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
@Builder(builderMethodName = "newUserUpdateBuilder")
public class UserUpdateModel {
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("email")
    private String email;
    @JsonProperty("birth_year")
    private Integer birthYear;
    @JsonProperty("gender")
    private UserGender gender;
}
