/*
 * Stand-in for the Hyphenate chat SDK's EMMessage: one text message, sent or received, kept in its
 * conversation on the device (see EMChatManager) and carried to the peer by the relay (EMClient).
 */
package com.hyphenate.chat;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class EMMessage {
    public enum Direct { SEND, RECEIVE }

    public enum Status { INPROGRESS, SUCCESS, FAIL }

    String msgId, from, to;
    EMTextMessageBody body;
    long msgTime;
    Direct direct;
    boolean unread;
    volatile Status status = Status.SUCCESS;
    private final Map<String, Object> attributes = new HashMap<>();

    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage m = new EMMessage();
        m.msgId = UUID.randomUUID().toString();
        m.from = EMClient.getInstance().getCurrentUser();
        m.to = to;
        m.body = new EMTextMessageBody(content);
        m.msgTime = System.currentTimeMillis();
        m.direct = Direct.SEND;
        m.status = Status.INPROGRESS;
        return m;
    }

    public String getFrom() {
        return from;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Status status() {
        return status;
    }

    /** The peer's id: the receiver of a sent message, the sender of a received one. */
    public String conversationId() {
        return direct == Direct.SEND ? to : from;
    }

    public synchronized void setAttribute(String key, int value) {
        attributes.put(key, value);
    }

    public synchronized int getIntAttribute(String key, int defaultValue) {
        Object v = attributes.get(key);
        return v instanceof Integer ? (Integer) v : defaultValue;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + ", body:" + body + "}";
    }

    JSONObject toJson() throws JSONException {
        return new JSONObject().put("msgId", msgId).put("from", from).put("to", to)
                .put("body", body.getMessage()).put("time", msgTime).put("direct", direct.name())
                .put("unread", unread).put("status", status.name());
    }

    /** A stored message, or (without "direct") one that the relay delivered to this device. */
    static EMMessage fromJson(JSONObject o) {
        EMMessage m = new EMMessage();
        m.msgId = o.optString("msgId");
        m.from = o.optString("from");
        m.to = o.optString("to");
        m.body = new EMTextMessageBody(o.optString("body"));
        m.msgTime = o.optLong("time");
        m.direct = Direct.valueOf(o.optString("direct", Direct.RECEIVE.name()));
        m.unread = o.optBoolean("unread", m.direct == Direct.RECEIVE);
        m.status = Status.valueOf(o.optString("status", Status.SUCCESS.name()));
        return m;
    }
}
