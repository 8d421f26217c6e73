/*
 * Response body extending BaseEntity, holding a count and a list of Photo entries; toString prints
 * both.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class PhotoLists extends BaseEntity {
    public int num;
    public List<Photo> lists;

    @Override
    public String toString() {
        return "PhotoLists{" +
                "num=" + num +
                ", lists=" + lists +
                '}';
    }
}
