/*
 * Plain holder for one HiLists entry: a user id, a face value and sex, all kept as strings.
 */
package com.renbetor.app.bean;

public class HiListItem {
    public String user_id;
    public String face;
    public String sex;

    @Override
    public String toString() {
        return "HiListItem{" +
                "user_id=" + user_id +
                ", face=" + face +
                ", sex=" + sex +
                '}';
    }
}
