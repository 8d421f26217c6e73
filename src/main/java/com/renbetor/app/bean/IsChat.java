/*
 * Response body of index/is-chat; a success alone means the chat may open.
 */
package com.renbetor.app.bean;

import com.yy.common.net.bean.BaseEntity;

public class IsChat extends BaseEntity {
}
