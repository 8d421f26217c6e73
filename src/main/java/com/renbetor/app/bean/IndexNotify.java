/*
 * Response body of index/notify: the signed-in user's member, identity, avatar and video states.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

public class IndexNotify extends BaseEntity {
    public int is_member;
    public int is_auth;
    public int is_face;
    public int is_video;
}
