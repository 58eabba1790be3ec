/*
 * Holds the fields of a Facebook-based signup request: names, Facebook token, invite code, contact
 * details, password, country code, OTP, birth year and gender. Jackson maps snake_case JSON keys
 * such as given_name onto the camelCase fields. Instances come from Jackson through the no-args
 * constructor and the setters, from the builder, or from the withX copy methods. The hand-written
 * equals, canEqual and hashCode compare and hash all twelve fields in the same order, so equal
 * objects always get equal hash codes.
 */
package com.velravik.rest.common.models.v1.facebook;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.UserGender;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

@With
@Data
@NoArgsConstructor
public class FacebookSignupModel {
    /**
     * Every field is a nullable reference type, so a key missing from the JSON leaves its field
     * null rather than failing.
     */
    @JsonProperty("surname") private String surname;
    @JsonProperty("given_name") private String givenName;
    @JsonProperty("facebook_token") private String facebookToken;
    @JsonProperty("invite_code") private String inviteCode;
    @JsonProperty("name") private String name;
    @JsonProperty("email") private String email;
    @JsonProperty("mobile") private String mobile;
    @JsonProperty("password") private String password;
    @JsonProperty("country_code") private String countryCode;
    @JsonProperty("otp") private String otp;
    /**
     * Boxed Integer, so a missing birth_year stays null instead of becoming 0.
     */
    @JsonProperty("birth_year") private Integer birthYear;
    @JsonProperty("gender") private UserGender gender;
    
    /**
     * Builder entry point is newFacebookSignupBuilder(), and any field the caller does not set is
     * passed here as null.
     */
    @Builder(builderMethodName = "newFacebookSignupBuilder")
    public FacebookSignupModel(final String surname, final String givenName, final String facebookToken, final String inviteCode, final String name, final String email, final String mobile, final String password, final String countryCode, final String otp, final Integer birthYear, final UserGender gender) {
        this.surname = surname;
        this.givenName = givenName;
        this.facebookToken = facebookToken;
        this.inviteCode = inviteCode;
        this.name = name;
        this.email = email;
        this.mobile = mobile;
        this.password = password;
        this.countryCode = countryCode;
        this.otp = otp;
        this.birthYear = birthYear;
        this.gender = gender;
    }
    
    /**
     * Compares field by field in declaration order and returns false at the first mismatch; two
     * null values count as a match.
     */
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FacebookSignupModel)) {
            return false;
        }
    
        final FacebookSignupModel that = (FacebookSignupModel)other;
        // Asks the other object whether it accepts this one, so a subclass that overrides canEqual
        // can refuse equality and keep the result symmetric in both directions.
        if (!that.canEqual((Object)this)) {
            return false;
        }
    
        final Object this$surname = this.getSurname();
        final Object that$surname = ((FacebookSignupModel)other).getSurname();
        // Each labeled block breaks out when both values are null or when equals holds. Falling
        // through to return false covers the two cases where only one value is null or the values
        // differ.
        surnameCheck: {
            if (this$surname == null) {
                if (that$surname == null) {
                    break surnameCheck;
                }
            }
            else if (this$surname.equals(that$surname)) {
                break surnameCheck;
            }
            return false;
        }
        final Object this$givenName = this.getGivenName();
        final Object that$givenName = ((FacebookSignupModel)other).getGivenName();
        givenNameCheck: {
            if (this$givenName == null) {
                if (that$givenName == null) {
                    break givenNameCheck;
                }
            }
            else if (this$givenName.equals(that$givenName)) {
                break givenNameCheck;
            }
            return false;
        }
        final Object this$facebookToken = this.getFacebookToken();
        final Object that$facebookToken = ((FacebookSignupModel)other).getFacebookToken();
        facebookTokenCheck: {
            if (this$facebookToken == null) {
                if (that$facebookToken == null) {
                    break facebookTokenCheck;
                }
            }
            else if (this$facebookToken.equals(that$facebookToken)) {
                break facebookTokenCheck;
            }
            return false;
        }
        final Object this$inviteCode = this.getInviteCode();
        final Object that$inviteCode = ((FacebookSignupModel)other).getInviteCode();
        inviteCodeCheck: {
            if (this$inviteCode == null) {
                if (that$inviteCode == null) {
                    break inviteCodeCheck;
                }
            }
            else if (this$inviteCode.equals(that$inviteCode)) {
                break inviteCodeCheck;
            }
            return false;
        }
        final Object this$name = this.getName();
        final Object that$name = ((FacebookSignupModel)other).getName();
        nameCheck: {
            if (this$name == null) {
                if (that$name == null) {
                    break nameCheck;
                }
            }
            else if (this$name.equals(that$name)) {
                break nameCheck;
            }
            return false;
        }
        final Object this$email = this.getEmail();
        final Object that$email = ((FacebookSignupModel)other).getEmail();
        emailCheck: {
            if (this$email == null) {
                if (that$email == null) {
                    break emailCheck;
                }
            }
            else if (this$email.equals(that$email)) {
                break emailCheck;
            }
            return false;
        }
        final Object this$mobile = this.getMobile();
        final Object that$mobile = ((FacebookSignupModel)other).getMobile();
        mobileCheck: {
            if (this$mobile == null) {
                if (that$mobile == null) {
                    break mobileCheck;
                }
            }
            else if (this$mobile.equals(that$mobile)) {
                break mobileCheck;
            }
            return false;
        }
        final Object this$password = this.getPassword();
        final Object that$password = ((FacebookSignupModel)other).getPassword();
        passwordCheck: {
            if (this$password == null) {
                if (that$password == null) {
                    break passwordCheck;
                }
            }
            else if (this$password.equals(that$password)) {
                break passwordCheck;
            }
            return false;
        }
        final Object this$countryCode = this.getCountryCode();
        final Object that$countryCode = ((FacebookSignupModel)other).getCountryCode();
        countryCodeCheck: {
            if (this$countryCode == null) {
                if (that$countryCode == null) {
                    break countryCodeCheck;
                }
            }
            else if (this$countryCode.equals(that$countryCode)) {
                break countryCodeCheck;
            }
            return false;
        }
        final Object this$otp = this.getOtp();
        final Object that$otp = ((FacebookSignupModel)other).getOtp();
        otpCheck: {
            if (this$otp == null) {
                if (that$otp == null) {
                    break otpCheck;
                }
            }
            else if (this$otp.equals(that$otp)) {
                break otpCheck;
            }
            return false;
        }
        // Integer.equals compares numeric values, so two separately boxed 1990 years match even
        // when they are different objects.
        final Object this$birthYear = this.getBirthYear();
        final Object that$birthYear = ((FacebookSignupModel)other).getBirthYear();
        birthYearCheck: {
            if (this$birthYear == null) {
                if (that$birthYear == null) {
                    break birthYearCheck;
                }
            }
            else if (this$birthYear.equals(that$birthYear)) {
                break birthYearCheck;
            }
            return false;
        }
        // The last field is checked without a label; its match returns true directly, since every
        // earlier field has already matched.
        final Object this$gender = this.getGender();
        final Object that$gender = ((FacebookSignupModel)other).getGender();
        if (this$gender == null) {
            if (that$gender == null) {
                return true;
            }
        }
        else if (this$gender.equals(that$gender)) {
            return true;
        }
        return false;
    }
    
    /**
     * Used by equals on the other object. A subclass that adds state should override it to accept
     * only its own type.
     */
    protected boolean canEqual(final Object other) {
        return other instanceof FacebookSignupModel;
    }
    
    /**
     * Starts at 1 and, for each field in the same order as equals, multiplies by 59 and adds the
     * field's hash, or 43 for null. With surname "A" and all else null, the first step gives
     * 1*59+65=124.
     */
    @Override
    public int hashCode() {
        int result = 1;
        final Object $surname = this.getSurname();
        // int multiplication wraps silently on overflow, which is expected here because twelve
        // rounds of *59 exceed the int range.
        result = result * 59 + (($surname == null) ? 43 : $surname.hashCode());
        final Object $givenName = this.getGivenName();
        result = result * 59 + (($givenName == null) ? 43 : $givenName.hashCode());
        final Object $facebookToken = this.getFacebookToken();
        result = result * 59 + (($facebookToken == null) ? 43 : $facebookToken.hashCode());
        final Object $inviteCode = this.getInviteCode();
        result = result * 59 + (($inviteCode == null) ? 43 : $inviteCode.hashCode());
        final Object $name = this.getName();
        result = result * 59 + (($name == null) ? 43 : $name.hashCode());
        final Object $email = this.getEmail();
        result = result * 59 + (($email == null) ? 43 : $email.hashCode());
        final Object $mobile = this.getMobile();
        result = result * 59 + (($mobile == null) ? 43 : $mobile.hashCode());
        final Object $password = this.getPassword();
        result = result * 59 + (($password == null) ? 43 : $password.hashCode());
        final Object $countryCode = this.getCountryCode();
        result = result * 59 + (($countryCode == null) ? 43 : $countryCode.hashCode());
        final Object $otp = this.getOtp();
        result = result * 59 + (($otp == null) ? 43 : $otp.hashCode());
        final Object $birthYear = this.getBirthYear();
        result = result * 59 + (($birthYear == null) ? 43 : $birthYear.hashCode());
        final Object $gender = this.getGender();
        result = result * 59 + (($gender == null) ? 43 : $gender.hashCode());
        return result;
    }
}
