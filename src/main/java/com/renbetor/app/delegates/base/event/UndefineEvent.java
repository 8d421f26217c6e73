/*
 * Fallback event that logs its name, parameter and return name as an error and returns null.
 */
package com.renbetor.app.delegates.base.event;

import com.renbetor.app.LogUtils;

public class UndefineEvent extends Event {

    @Override
    public String start(String name, String param, String returnName) {
        LogUtils.e("UndefineEvent : " + name + param + returnName);
        return null;
    }
}
