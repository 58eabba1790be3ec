package com.obrolin.charger.data.entities;

/**
 * Reply of rental_poll: the state of a rental order while the power bank is being released.
 */
public class RollModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * 2 means the power bank was released from the jack in jack_id.
         */
        private int status;
        private int jack_id;

        public int getStatus() {
            return status;
        }

        public int getJack_id() {
            return jack_id;
        }
    }
}
