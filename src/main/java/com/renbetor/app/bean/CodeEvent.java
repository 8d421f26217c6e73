/*
 * Event carrying a request URL, a numeric code, a message and optional data, with getters only;
 * LauncherActivity receives it over EventBus.
 */
package com.renbetor.app.bean;

public class CodeEvent {
    int code;
    String msg;
    String url;
    String data;

    /**
     * The three-argument form leaves data null, which toString prints as 'null'.
     */
    public CodeEvent(String url, int code, String msg) {
        this.code = code;
        this.msg = msg;
        this.url = url;
    }

    public CodeEvent(String url, int code, String msg, String data) {
        this.code = code;
        this.msg = msg;
        this.url = url;
        this.data = data;
    }

    public String getUrl() {
        return url;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return "CodeEvent{" +
                "url='" + url + '\'' +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
