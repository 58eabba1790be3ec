package com.obrolin.charger.data.entities;

/**
 * Reply of getVersion: the newest Android version code the server offers.
 */
public class SysModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int android_version;

        public int getAndroid_version() {
            return android_version;
        }
    }
}
