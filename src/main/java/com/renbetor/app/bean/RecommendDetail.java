/*
 * Response body extending BaseEntity for one user's detail: profile, selection, auth and academic
 * parts, photos, video, introdu and status flags. toString labels itself "Data" and leaves out
 * introdu.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class RecommendDetail extends BaseEntity {
    public int is_love;
    public Basic basic;
    public String hot;
    public Selection selection;
    public AuthInfo auth;
    public Academic academic;
    public List<Photo> photo;
    public String video_url;
    public String introdu;
    /**
     * The status flags come separately from basic, as strings in UserAuthStatus.
     */
    public UserAuthStatus user;

    @Override
    public String toString() {
        return "Data{" +
                "is_love=" + is_love +
                ", basic=" + basic +
                ", hot=" + hot +
                ", selection=" + selection +
                ", auth=" + auth +
                ", academic=" + academic +
                ", photo=" + photo +
                ", video_url='" + video_url + '\'' +
                ", user=" + user +
                '}';
    }
}
