/*
 * Response body of order/add-order: the number of the new, unpaid order.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

public class AddOrder extends BaseEntity {
    public String order_num;
}
