package com.tools.tallybook.evnetBus;

/**
 * Posted on EventBus; the code is one of the EventBusCode constants.
 */
public class MessageEvent {
    private final int code;

    public MessageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
