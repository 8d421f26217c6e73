/*
 * Plain holder for one authentication record: ids, status, auth number, face and video references,
 * name, signing, nation and type. Its toString labels the output "Auth" and quotes only the string
 * fields.
 */
package com.renbetor.app.bean;

public class AuthInfo {
    public int authnid;
    public int userid;
    public int status;
    public String auth_num;
    public String auth_face;
    public String name;
    public String video;
    public int signing;
    public int nation;
    public int type;

    @Override
    public String toString() {
        return "Auth{" +
                "authnid=" + authnid +
                ", userid=" + userid +
                ", status=" + status +
                ", auth_num='" + auth_num + '\'' +
                ", auth_face='" + auth_face + '\'' +
                ", name='" + name + '\'' +
                ", video='" + video + '\'' +
                ", signing=" + signing +
                ", nation=" + nation +
                ", type=" + type +
                '}';
    }
}
