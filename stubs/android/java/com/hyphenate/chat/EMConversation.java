/*
 * Stand-in for the Hyphenate chat SDK's EMConversation: the messages exchanged with one peer, in
 * time order, kept on the device by EMChatManager (which saves every change).
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String id;
    final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String id) {
        this.id = id;
    }

    public String conversationId() {
        return id;
    }

    public List<EMMessage> getAllMessages() {
        synchronized (EMChatManager.LOCK) {
            return new ArrayList<>(messages);
        }
    }

    public EMMessage getLastMessage() {
        synchronized (EMChatManager.LOCK) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public EMMessage getLatestMessageFromOthers() {
        synchronized (EMChatManager.LOCK) {
            for (int i = messages.size() - 1; i >= 0; i--) {
                if (messages.get(i).direct == EMMessage.Direct.RECEIVE) return messages.get(i);
            }
            return null;
        }
    }

    public int getUnreadMsgCount() {
        synchronized (EMChatManager.LOCK) {
            int n = 0;
            for (EMMessage m : messages) if (m.unread) n++;
            return n;
        }
    }

    public void markAllMessagesAsRead() {
        synchronized (EMChatManager.LOCK) {
            for (EMMessage m : messages) m.unread = false;
            EMClient.getInstance().chatManager().save();
        }
    }

    public void clearAllMessages() {
        synchronized (EMChatManager.LOCK) {
            messages.clear();
            EMClient.getInstance().chatManager().save();
        }
    }

    /** Puts a message in time order (messages from the relay may arrive late). */
    void add(EMMessage m) {
        int i = messages.size();
        while (i > 0 && messages.get(i - 1).msgTime > m.msgTime) i--;
        messages.add(i, m);
    }
}
