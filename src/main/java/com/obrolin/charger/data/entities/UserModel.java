package com.obrolin.charger.data.entities;

import com.velravik.rest.enums.UserGender;

import java.math.BigDecimal;

/**
 * Old API reply carrying the user in data.
 */
public class UserModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The signed-in user as the app keeps it: Hawk stores it under "user" (through Gson, field by
     * field), and the v1 login, sign-up and summary replies are turned into it through the
     * snake_case Jackson mapper. Under that mapper viewCredits is "view_credits" and birthYear
     * "birth_year"; the other names are already snake_case.
     */
    public static class DataBean {
        private int id;
        private String session;
        private String currency;
        private String mobile;
        private String fullname;
        private String country_code;
        private String email;
        private Integer birthYear;
        private UserGender gender;
        private double credits;
        private BigDecimal viewCredits;
        private int deposit;
        private int deposit_free;
        private int deposit_times;
        private int invite_earnings;
        private int invite_times;
        private String referral_code;
        private int charger_id;

        public int getId() {
            return id;
        }

        public String getSession() {
            return session;
        }

        public String getCurrency() {
            return currency;
        }

        public String getMobile() {
            return mobile;
        }

        public String getFullname() {
            return fullname;
        }

        public String getCountry_code() {
            return country_code;
        }

        public String getEmail() {
            return email;
        }

        public Integer getBirthYear() {
            return birthYear;
        }

        public UserGender getGender() {
            return gender;
        }

        public double getCredits() {
            return credits;
        }

        public void setCredits(double credits) {
            this.credits = credits;
        }

        /**
         * The balance shown to the user.
         */
        public BigDecimal getViewCredits() {
            return viewCredits;
        }

        public void setViewCredits(BigDecimal viewCredits) {
            this.viewCredits = viewCredits;
        }

        public int getDeposit() {
            return deposit;
        }

        public void setDeposit(int deposit) {
            this.deposit = deposit;
        }

        /**
         * 0 means the user has to pay a deposit.
         */
        public int getDeposit_free() {
            return deposit_free;
        }

        public void setDeposit_free(int deposit_free) {
            this.deposit_free = deposit_free;
        }

        public void setDeposit_times(int deposit_times) {
            this.deposit_times = deposit_times;
        }

        public int getInvite_earnings() {
            return invite_earnings;
        }

        public void setInvite_earnings(int invite_earnings) {
            this.invite_earnings = invite_earnings;
        }

        public int getInvite_times() {
            return invite_times;
        }

        public void setInvite_times(int invite_times) {
            this.invite_times = invite_times;
        }

        public String getReferral_code() {
            return referral_code;
        }

        public void setCharger_id(int charger_id) {
            this.charger_id = charger_id;
        }
    }
}
