/*
 * Response body of vip/config: the server product id that the paid certification is ordered under.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

public class VipRen extends BaseEntity {
    public String product_id;
}
