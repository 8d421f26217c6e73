/*
 * Paged response body extending BaseEntity, carrying a page number, a count and a list of UserInfo
 * entries; toString prints all three.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class BlackLists extends BaseEntity {
    public int page;
    public int num;
    public List<UserInfo> lists;

    @Override
    public String toString() {
        return "BlackLists{" +
                "page=" + page +
                ", num=" + num +
                ", lists=" + lists +
                '}';
    }
}
