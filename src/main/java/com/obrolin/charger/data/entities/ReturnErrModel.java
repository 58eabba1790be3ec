package com.obrolin.charger.data.entities;

/**
 * Reply of rental_manually_return. A non-null data means the report was accepted; its content is
 * not read.
 */
public class ReturnErrModel {

    private Object data;

    public Object getData() {
        return data;
    }
}
