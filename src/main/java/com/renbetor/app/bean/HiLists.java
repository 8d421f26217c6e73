/*
 * Response body extending BaseEntity, holding a sex value, HiListItem entries and a list of target
 * strings; toString leaves out sex.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class HiLists extends BaseEntity {
    public int sex;
    public List<HiListItem> lists;
    public List<String> target;

    @Override
    public String toString() {
        return "HiLists{" +
                ", lists=" + lists +
                ", target=" + target +
                '}';
    }
}
