// Stand-in for SmartRefreshLayout 1.x's RefreshFooter: a 2.x footer, so the 2.x kernel drives it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
