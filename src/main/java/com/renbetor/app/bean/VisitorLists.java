/*
 * Paged response body of user/visitor-lists: the visitors, newest first, and the paging block.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

import java.util.List;

public class VisitorLists extends BaseEntity {
    public List<UserInfo> lists;
    public Page page;
}
