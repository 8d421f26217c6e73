/*
 * Paging block of a list response: the page returned, the page size and the total count.
 */
package com.renbetor.app.bean;

import java.io.Serializable;

public class Page implements Serializable {
    public int page;
    public int pageCount;
    public int count;
}
