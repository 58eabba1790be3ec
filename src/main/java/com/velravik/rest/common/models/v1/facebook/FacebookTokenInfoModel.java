/*
 * Holds the profile fields read from Facebook for a token: first and last name, gender, email and
 * birthday. Jackson maps snake_case keys such as first_name onto these fields. Instances can also
 * come from the builder or from the withX copies. equals, canEqual and hashCode cover all five
 * fields in the same order.
 */
package com.velravik.rest.common.models.v1.facebook;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.velravik.rest.enums.UserGender;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.With;

import java.util.Date;

@With
@Data
@NoArgsConstructor
public class FacebookTokenInfoModel {
    @JsonProperty("first_name") private String firstName;
    @JsonProperty("last_name") private String lastName;
    @JsonProperty("gender") private UserGender gender;
    @JsonProperty("email") private String email;
    /**
     * java.util.Date is mutable, so a caller who changes the returned Date changes this object's
     * state and its hash code.
     */
    @JsonProperty("birthday") private Date birthday;
    
    /**
     * Static builder method is newFacebookTokenInfoBuilder(); fields left unset become null.
     */
    @Builder(builderMethodName = "newFacebookTokenInfoBuilder")
    public FacebookTokenInfoModel(final String firstName, final String lastName, final UserGender gender, final String email, final Date birthday) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.gender = gender;
        this.email = email;
        this.birthday = birthday;
    }
    
    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FacebookTokenInfoModel)) {
            return false;
        }
        
        final FacebookTokenInfoModel that = (FacebookTokenInfoModel)other;
        // Lets the other side veto equality through its own canEqual, which keeps equals symmetric
        // with subclasses.
        if (!that.canEqual((Object)this)) {
            return false;
        }
        
        final Object this$firstName = this.getFirstName();
        final Object that$firstName = ((FacebookTokenInfoModel)other).getFirstName();
        // Breaks out when both values are null or equal; otherwise the fall-through returns false.
        firstNameCheck: {
            if (this$firstName == null) {
                if (that$firstName == null) {
                    break firstNameCheck;
                }
            }
            else if (this$firstName.equals(that$firstName)) {
                break firstNameCheck;
            }
            return false;
        }
        final Object this$lastName = this.getLastName();
        final Object that$lastName = ((FacebookTokenInfoModel)other).getLastName();
        lastNameCheck: {
            if (this$lastName == null) {
                if (that$lastName == null) {
                    break lastNameCheck;
                }
            }
            else if (this$lastName.equals(that$lastName)) {
                break lastNameCheck;
            }
            return false;
        }
        final Object this$gender = this.getGender();
        final Object that$gender = ((FacebookTokenInfoModel)other).getGender();
        genderCheck: {
            if (this$gender == null) {
                if (that$gender == null) {
                    break genderCheck;
                }
            }
            else if (this$gender.equals(that$gender)) {
                break genderCheck;
            }
            return false;
        }
        final Object this$email = this.getEmail();
        final Object that$email = ((FacebookTokenInfoModel)other).getEmail();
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
        // Date.equals compares millisecond timestamps. As the last field, a match returns true
        // directly.
        final Object this$birthday = this.getBirthday();
        final Object that$birthday = ((FacebookTokenInfoModel)other).getBirthday();
        if (this$birthday == null) {
            if (that$birthday == null) {
                return true;
            }
        }
        else if (this$birthday.equals(that$birthday)) {
            return true;
        }
        return false;
    }
    
    protected boolean canEqual(final Object other) {
        return other instanceof FacebookTokenInfoModel;
    }
    
    /**
     * Uses the same 59 multiplier and 43 null value as the signup model. With all five fields
     * null, the result goes 102, 6061, 357642, 21100921 and ends at 1244954382.
     */
    @Override
    public int hashCode() {
        int result = 1;
        final Object $firstName = this.getFirstName();
        result = result * 59 + (($firstName == null) ? 43 : $firstName.hashCode());
        final Object $lastName = this.getLastName();
        result = result * 59 + (($lastName == null) ? 43 : $lastName.hashCode());
        final Object $gender = this.getGender();
        result = result * 59 + (($gender == null) ? 43 : $gender.hashCode());
        final Object $email = this.getEmail();
        result = result * 59 + (($email == null) ? 43 : $email.hashCode());
        final Object $birthday = this.getBirthday();
        result = result * 59 + (($birthday == null) ? 43 : $birthday.hashCode());
        return result;
    }
}
