/*
 * Serializable user record shared by list responses such as RecommendLists, LoveLists and
 * BlackLists. All fields are public and read or written directly, except address, which is private
 * and read through getAddress; that method trims and stores the value. toString reads the field
 * directly, so it shows whichever form is stored at that moment.
 */
package com.renbetor.app.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.renbetor.app.db.util.ListConverter;

import java.io.Serializable;
import java.util.List;

@Entity
@TypeConverters(ListConverter.class)
public class UserInfo implements Serializable {
    @PrimaryKey
    public long userid;
    public String face;
    public String username;
    public int faceverify;
    public String email;
    public String password;
    public String mobile;
    public int is_member;
    public int status;
    /**
     * is_face is a String here, while the other is_* flags are ints; Basic keeps all of them as
     * strings.
     */
    public String is_face;
    public int is_hi;
    public String age;
    public int sex;
    public int like;
    public int is_auth;
    public int is_video;
    public int is_block;
    public int is_house;
    public int is_cart;
    public int is_academic;
    public String im_name;
    public String im_pwd;
    public String im_nime;
    public String token;
    public String country;
    /**
     * Private, unlike every other field, so getAddress, with its trimming, is the only public read
     * path.
     */
    private String address;
    public int height;
    public String income;
    public String job;
    public int education;
    public String marry_time;
    public String birthday;
    public int weight;
    public String constell;
    public String household;
    public int marital;
    public int is_drink;
    public int is_child;
    public int is_smoke;
    public int faith;
    public String video_url;
    public String addtime;
    public int num;
    public String real_name;
    public String card_num;
    public long sortId;
    public int photonum;
    public int hot;
    public int score;

    public String description;
    public String content;

    public int type;
    public String edit_time;
    public int blackid;
    public String conversationId;
    public String thumb;
    /**
     * photo holds plain strings, unlike RecommendDetail's list of Photo objects.
     */
    public List<String> photo;

    /**
     * Returns the address; a value containing "-" is cut down to its last "-" segment
     * (the dash left out) and stored that way.
     */
    public String getAddress() {
        // Null, empty and dash-free values are returned unchanged, and the field is left as it is.
        if (address == null || address.equals("") || !this.address.contains("-")) {
            return address;
        }
        // Example: "A-B-C" gives lastIndexOf 3 and temp "C", which is stored. A second call finds
        // no dash in "C" and returns it unchanged, so repeated calls are stable.
        String temp = this.address.substring(this.address.lastIndexOf("-") + 1);
        if (temp.length() >= 1) {
            // Because the field is overwritten, the part before the last dash is lost for every
            // later reader, including toString.
            address = temp;
        } else {
            address = "";
        }
        return address;
    }

    /**
     * Setting a new value restores an untrimmed address until the next getAddress call.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return "UserInfo{" +
                ", userid=" + userid +
                ", face='" + face + '\'' +
                ", username='" + username + '\'' +
                ", faceverify=" + faceverify +
                ", email='" + email + '\'' +
                ", password='" + password + '\'' +
                ", mobile='" + mobile + '\'' +
                ", is_member=" + is_member +
                ", status=" + status +
                ", is_face=" + is_face +
                ", is_hi=" + is_hi +
                ", age=" + age +
                ", sex=" + sex +
                ", like=" + like +
                ", is_auth=" + is_auth +
                ", is_video=" + is_video +
                ", is_block=" + is_block +
                ", is_house=" + is_house +
                ", is_cart=" + is_cart +
                ", is_academic=" + is_academic +
                ", im_name='" + im_name + '\'' +
                ", im_pwd='" + im_pwd + '\'' +
                ", im_nime='" + im_nime + '\'' +
                ", token='" + token + '\'' +
                ", country='" + country + '\'' +
                ", address='" + address + '\'' +
                ", height=" + height +
                ", income='" + income + '\'' +
                ", job='" + job + '\'' +
                ", education=" + education +
                ", marry_time=" + marry_time +
                ", birthday='" + birthday + '\'' +
                ", weight=" + weight +
                ", constell='" + constell + '\'' +
                ", household='" + household + '\'' +
                ", marital=" + marital +
                ", is_drink=" + is_drink +
                ", is_child=" + is_child +
                ", is_smoke=" + is_smoke +
                ", faith=" + faith +
                ", video_url='" + video_url + '\'' +
                ", addtime='" + addtime + '\'' +
                ", num=" + num +
                ", real_name='" + real_name + '\'' +
                ", card_num='" + card_num + '\'' +
                ", sortId=" + sortId +
                ", photonum=" + photonum +
                ", hot=" + hot +
                ", score=" + score +
                ", description='" + description + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", edit_time='" + edit_time + '\'' +
                ", blackid=" + blackid +
                ", conversationId='" + conversationId + '\'' +
                ", thumb='" + thumb + '\'' +
                ", photo=" + photo +
                '}';
    }
}
