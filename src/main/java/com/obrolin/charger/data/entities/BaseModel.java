package com.obrolin.charger.data.entities;

/**
 * Reply of the old API: a status ("success" when the call worked) and a message. The fields are
 * named as in the JSON, so both Gson and the snake_case Jackson mapper read them.
 */
public class BaseModel {

    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
