package com.renbetor.app.delegates.base.event;

/**
 * A named action that a web page asks the app to run; start returns the answer for the page.
 */
public abstract class Event {
    public abstract String start(String name, String param, String returnName);
}
