/*
 * Holds a single shared string constant, COFFEE_QRCODE, as a public static final field for other
 * code to reference.
 */
package com.velravik.rest.constant;

public class VelravikConstant {
    public static final String COFFEE_QRCODE = "beverage.vendor.example";
}
