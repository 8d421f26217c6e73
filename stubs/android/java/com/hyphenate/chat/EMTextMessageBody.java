/*
 * Stand-in for the Hyphenate chat SDK's EMTextMessageBody, the body of a text message (the only
 * kind the chat stand-in carries). toString gives the SDK's form txt:"<text>".
 */
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "txt:\"" + message + "\"";
    }
}
