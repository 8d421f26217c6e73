/*
 * The inbox row that is not a chat conversation: the pinned system (admin) row, with its own name,
 * avatar and the last message, time and unread count copied from the admin conversation.
 */
package com.renbetor.app.bean;

import com.hyphenate.chat.EMBaseProxy;

public class CustomConversationItem extends EMBaseProxy<Object> {
    public int id;
    public String name;
    public int avatar;
    public long time;
    public String message;
    public int unReadNum;

    public CustomConversationItem(int id, String name, int avatar, long time, String message, int unReadNum) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.time = time;
        this.message = message;
        this.unReadNum = unReadNum;
    }
}
