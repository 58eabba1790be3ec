/*
 * Carries one Facebook token under the key facebook_token; the all-args constructor takes just
 * that string.
 */
package com.velravik.rest.common.models.v1.facebook;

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
@Builder(builderMethodName = "newFacebookLoginBuilder")
public class FacebookLoginModel {
    @JsonProperty("facebook_token")
    private String facebookToken;
}
