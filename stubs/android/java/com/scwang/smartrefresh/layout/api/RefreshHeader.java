// Stand-in for SmartRefreshLayout 1.x's RefreshHeader: a 2.x header, so the 2.x kernel drives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
