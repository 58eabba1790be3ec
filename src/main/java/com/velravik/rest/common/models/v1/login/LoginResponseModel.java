/*
 * Login reply holding the user id, session, currency, balances, deposit counters, referral figures
 * and profile fields, each under a snake_case key.
 */
package com.velravik.rest.common.models.v1.login;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.UserGender;

import java.math.BigDecimal;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

/**
 * The app stores this reply as its user by writing it to JSON and reading it back as
 * UserModel.DataBean, so the keys below are also the stored user's profile.
 */
@Data
@With
@NoArgsConstructor
@AllArgsConstructor
@Builder(builderMethodName = "newLoginResponseBuilder")
public class LoginResponseModel {
    @JsonProperty("id")
    private Long id;
    @JsonProperty("session")
    private String session;
    @JsonProperty("currency")
    private String currency;
    /**
     * credits is a Double while viewCredits is a BigDecimal, so only the latter keeps exact
     * decimal places.
     */
    @JsonProperty("credits")
    private Double credits;
    @JsonProperty("view_credits")
    private BigDecimal viewCredits;
    @JsonProperty("deposit")
    private BigDecimal deposit;
    /**
     * Boxed counters: a reply missing depositTimes or depositFree leaves null, so check before
     * unboxing to int.
     */
    @JsonProperty("deposit_times")
    private Integer depositTimes;
    @JsonProperty("deposit_free")
    private Integer depositFree;
    /**
     * chargerId is a boxed Long, null when the reply has no charger id.
     */
    @JsonProperty("charger_id")
    private Long chargerId;
    @JsonProperty("invite_times")
    private Integer inviteTimes;
    @JsonProperty("invite_earnings")
    private BigDecimal inviteEarnings;
    @JsonProperty("referral_code")
    private String referralCode;
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("country_code")
    private String countryCode;
    @JsonProperty("email")
    private String email;
    @JsonProperty("fullname")
    private String fullname;
    @JsonProperty("gender")
    private UserGender gender;
    /**
     * RegisterResponseModel has these same keys plus first_fb_login.
     */
    @JsonProperty("birth_year")
    private Integer birthYear;
}
