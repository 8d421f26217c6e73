/*
 * A row of the inbox (MessageFragment, MessageAdapter): the chat object it shows, public so that
 * app code can reach the SDK object behind the row.
 */
package com.hyphenate.chat;

public class EMBaseProxy<T> {
    public T emaObject;
}
