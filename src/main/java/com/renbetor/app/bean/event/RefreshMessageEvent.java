/*
 * Posted when the chat screen closes, so that the inbox (MessageFragment) rebuilds its list.
 */
package com.renbetor.app.bean.event;

public class RefreshMessageEvent {
}
