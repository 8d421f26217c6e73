/*
 * Base of the embedded web page fragment: keeps the remote url, the local (assets) fallback page
 * and the screen that hosts it.
 */
package com.renbetor.app.delegates.base.web;

import com.renbetor.app.delegates.base.LeftDelegate;

public abstract class WebDelegate extends LeftDelegate {
    protected String mUrl;
    protected String mLocalUrl;
    private LeftDelegate mTopDelegate;

    /**
     * The screen the page belongs to; null (a page opened on its own) means this fragment.
     */
    public void setTopDelegate(LeftDelegate delegate) {
        mTopDelegate = delegate;
    }

    public LeftDelegate getTopDelegate() {
        return mTopDelegate == null ? this : mTopDelegate;
    }
}
