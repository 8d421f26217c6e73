/*
 * An inbox row for one chat conversation.
 */
package com.hyphenate.chat;

public class EMConversationProxy extends EMBaseProxy<EMConversation> {
    public EMConversationProxy(EMConversation conversation) {
        emaObject = conversation;
    }
}
