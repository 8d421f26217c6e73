/*
 * The signed-in user's membership as my/user_index reports it: name, age, avatar, member state and its end date.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

public class ProductBean extends BaseEntity {
    public String username;
    public String age;
    public String face;
    public int is_member;
    public String end_time;
}
