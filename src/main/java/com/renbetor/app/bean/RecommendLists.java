/*
 * Paged response body extending BaseEntity, holding UserInfo entries and a Selection;
 * LauncherActivity passes it to MainDelegate. toString leaves out touserid.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class RecommendLists extends BaseEntity {
    public int total;
    public int page;
    public int limit;
    public int type;
    public String touserid;

    public Selection selection;
    public List<UserInfo> lists;
    @Override
    public String toString() {
        return "RecommendLists{" +
                "total=" + total +
                ", page=" + page +
                ", limit=" + limit +
                ", type=" + type +
                ", selection=" + selection +
                ", lists=" + lists +
                '}';
    }
}
