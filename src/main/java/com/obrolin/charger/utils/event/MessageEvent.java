/*
 * Event object that carries one TYPE value, INBOX or INBOX_DOWN; the value is set once in the
 * constructor and only read afterward.
 */
package com.obrolin.charger.utils.event;

public class MessageEvent {

    public static enum TYPE {
        INBOX, INBOX_DOWN,
    }

    private TYPE type;

    public MessageEvent(TYPE type) {
        this.type = type;
    }

    public TYPE getType() {
        return type;
    }
}
