package com.yy.common.net.bean;

import java.io.Serializable;

/**
 * Base of the response beans; also the type of a call whose data is not read.
 */
public class BaseEntity implements Serializable {
}
