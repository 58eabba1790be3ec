package com.obrolin.charger.utils.event;

/**
 * Session event posted on RxBus. The presenters post status 1 after a login and 2 after a logout;
 * listeners also react to 3, 5 and 6 (6 carries the umbrella fee). A token, when present, is a
 * push token to register.
 */
public class LoginEvent {

    private int status;
    private String token;
    private String umbrella_fee;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public String getUmbrella_fee() {
        return umbrella_fee;
    }
}
