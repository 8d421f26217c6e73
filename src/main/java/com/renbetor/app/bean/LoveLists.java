/*
 * Paged response body extending BaseEntity for a list of UserInfo entries. It holds paging values
 * (page, limit, num, total) and counters such as is_vip, likenum and is_read; toString prints
 * every field.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class LoveLists extends BaseEntity {
    public int is_vip;
    public int num;
    public int total;
    public int likenum;
    public int is_read;
    public int page;
    public int limit;
    public List<UserInfo> lists;

    @Override
    public String toString() {
        return "LoveLists{" +
                "is_vip=" + is_vip +
                ", num=" + num +
                ", total=" + total +
                ", likenum=" + likenum +
                ", is_read=" + is_read +
                ", page=" + page +
                ", limit=" + limit +
                ", lists=" + lists +
                '}';
    }
}
