/*
 * Holder for a user's status flags, all strings, including faceverify, which UserInfo keeps as an
 * int; RecommendDetail carries it as user. toString prints each flag unquoted.
 */
package com.renbetor.app.bean;

public class UserAuthStatus {
    public String is_member;
    public String is_auth;
    public String is_face;
    public String is_video;
    public String is_academic;
    public String faceverify;

    @Override
    public String toString() {
        return "UserAuthStatus{" +
                "is_member=" + is_member +
                ", is_auth=" + is_auth +
                ", is_face=" + is_face +
                ", is_video=" + is_video +
                ", is_academic=" + is_academic +
                ", faceverify=" + faceverify +
                '}';
    }
}
