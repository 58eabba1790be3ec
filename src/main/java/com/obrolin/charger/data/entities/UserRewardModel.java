package com.obrolin.charger.data.entities;

/**
 * Reply of user_rewards: the user's referral code and invitation rewards, under data.
 */
public class UserRewardModel {

    private ResultBean data;

    public ResultBean getData() {
        return data;
    }

    public static class ResultBean {
        private String referral_code;
        private int invite_reward;
        private int invite_earnings;
        private int invite_times;

        public String getReferral_code() {
            return referral_code;
        }

        /**
         * Credits given for each accepted invitation.
         */
        public int getInvite_reward() {
            return invite_reward;
        }

        public int getInvite_earnings() {
            return invite_earnings;
        }

        public int getInvite_times() {
            return invite_times;
        }
    }
}
