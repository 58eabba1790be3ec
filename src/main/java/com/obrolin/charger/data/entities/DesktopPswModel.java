package com.obrolin.charger.data.entities;

import java.util.List;

/**
 * Reply of rental_pwd: the password to key into a cube tablet's cabinet, one digit per entry, and
 * the order it belongs to.
 */
public class DesktopPswModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int order_id;
        private List<Integer> pwd;

        public int getOrder_id() {
            return order_id;
        }

        public List<Integer> getPwd() {
            return pwd;
        }
    }
}
