/*
 * Read-only holder for one umbrella rental order; the outer class holds no state and only groups
 * DataBean.
 */
package com.obrolin.charger.data.entities;

/**
 * Umbrella rental orders; UmbrellaAdapter shows one DataBean per row.
 */
public class UmbrellaOrdersModel {

    /**
     * DataBean has no setters and no constructor arguments, so its fields stay at their defaults
     * (null, and 0 for amount) unless something fills them by reflection.
     */
    public static class DataBean {
        private String started_at;
        private String rent_address;
        private int amount;
        private String currency;
        private String price;

        public String getStarted_at() {
            return started_at;
        }

        public String getRent_address() {
            return rent_address;
        }

        public int getAmount() {
            return amount;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPrice() {
            return price;
        }
    }
}
