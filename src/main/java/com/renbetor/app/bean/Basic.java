/*
 * Serializable holder for a user's basic profile, carried by RecommendDetail. Every field except
 * the long userid is a String, including the is_* flags, sex, height and weight, which UserInfo
 * holds as ints. Code that moves values between the two classes must convert them. toString lists
 * all fields in declaration order and quotes only free-text ones such as names, places and
 * description.
 */
package com.renbetor.app.bean;

import java.io.Serializable;

public class Basic implements Serializable {
    /**
     * This is the only numeric field, a long like UserInfo.userid.
     */
    public long userid;
    public String username;
    public String is_member;
    public String is_video;
    public String is_academic;
    public String is_auth;
    public String is_face;
    public String sex;
    public String im_name;
    public String job;
    public String household;
    public String country;
    public String birthday;
    public String is_child;
    public String age;
    public String constell;
    public String income;
    public String face;
    public String address;
    public String description;
    public String height;
    public String weight;
    public String marital;
    public String faith;
    public String is_drink;
    public String is_smoke;
    public String famous;
    public String marry_time;
    public String education;
    public String imageUrl;

    /**
     * Declared apart from the profile fields, but serialized and printed like them; it is a String
     * here, while UserInfo.score is an int.
     */
    public String score;

    @Override
    public String toString() {
        return "Basic{" +
                "userid=" + userid +
                ", username='" + username + '\'' +
                ", is_member=" + is_member +
                ", is_video=" + is_video +
                ", is_academic=" + is_academic +
                ", is_auth=" + is_auth +
                ", is_face=" + is_face +
                ", sex=" + sex +
                ", im_name='" + im_name + '\'' +
                ", job='" + job + '\'' +
                ", household='" + household + '\'' +
                ", country='" + country + '\'' +
                ", birthday='" + birthday + '\'' +
                ", is_child=" + is_child +
                ", age=" + age +
                ", constell='" + constell + '\'' +
                ", income='" + income + '\'' +
                ", face='" + face + '\'' +
                ", address='" + address + '\'' +
                ", description='" + description + '\'' +
                ", height=" + height +
                ", weight=" + weight +
                ", marital=" + marital +
                ", faith=" + faith +
                ", is_drink=" + is_drink +
                ", is_smoke=" + is_smoke +
                ", famous=" + famous +
                ", marry_time=" + marry_time +
                ", education=" + education +
                ", imageUrl='" + imageUrl + '\'' +
                ", score=" + score +
                '}';
    }
}
