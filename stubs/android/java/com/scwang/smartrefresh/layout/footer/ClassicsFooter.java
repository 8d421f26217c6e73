// Stand-in for SmartRefreshLayout 1.x's ClassicsFooter: the served 2.x ClassicsFooter with the 1.x static
// labels, which are taken up when a footer is made and again at each state change.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public class ClassicsFooter extends com.scwang.smart.refresh.footer.ClassicsFooter implements RefreshFooter {
    /**
     * These labels start null in this stub, so the served 2.x footer keeps its own texts until the
     * app sets one; the 1.x library gives each of them a fixed text from the start.
     */
    public static String REFRESH_FOOTER_PULLUP;
    public static String REFRESH_FOOTER_RELEASE;
    public static String REFRESH_FOOTER_LOADING;
    public static String REFRESH_FOOTER_REFRESHING;
    public static String REFRESH_FOOTER_FINISH;
    public static String REFRESH_FOOTER_FAILED;
    public static String REFRESH_FOOTER_ALLLOADED;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        takeLabels();
        mTitleText.setText(mTextPulling);
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        super.setSpinnerStyle(style.toKernel());
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        takeLabels();
        super.onStateChanged(layout, oldState, newState);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        takeLabels();
        return super.setNoMoreData(noMoreData);
    }

    private void takeLabels() {
        if (REFRESH_FOOTER_PULLUP != null) mTextPulling = REFRESH_FOOTER_PULLUP;
        if (REFRESH_FOOTER_RELEASE != null) mTextRelease = REFRESH_FOOTER_RELEASE;
        if (REFRESH_FOOTER_LOADING != null) mTextLoading = REFRESH_FOOTER_LOADING;
        if (REFRESH_FOOTER_REFRESHING != null) mTextRefreshing = REFRESH_FOOTER_REFRESHING;
        if (REFRESH_FOOTER_FINISH != null) mTextFinish = REFRESH_FOOTER_FINISH;
        if (REFRESH_FOOTER_FAILED != null) mTextFailed = REFRESH_FOOTER_FAILED;
        if (REFRESH_FOOTER_ALLLOADED != null) mTextNothing = REFRESH_FOOTER_ALLLOADED;
    }
}
