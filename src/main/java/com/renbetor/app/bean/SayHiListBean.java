/*
 * Response body extending BaseEntity, holding a list of named entries, each with a checked flag.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class SayHiListBean extends BaseEntity {
    public List<ListsBean> lists;

    @Override
    public String toString() {
        return "SayHiListBean{" +
                "lists=" + lists +
                '}';
    }

    /**
     * Because this nested class is static, entries can be built without a SayHiListBean instance;
     * checked defaults to false.
     */
    public static class ListsBean {
        public String name;
        public boolean checked;

        @Override
        public String toString() {
            return "ListsBean{" +
                    "name='" + name + '\'' +
                    ", checked=" + checked +
                    '}';
        }
    }
}
