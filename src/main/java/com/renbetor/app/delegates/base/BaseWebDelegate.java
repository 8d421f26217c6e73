/*
 * Base for fragments that embed a web view: on the first lazy init it builds a WebDelegateImpl
 * from the subclass's remote and local URLs, links it to the parent fragment, and loads it into
 * the container id the subclass supplies.
 */
package com.renbetor.app.delegates.base;

import android.os.Bundle;

import com.renbetor.app.delegates.base.web.WebDelegateImpl;

public abstract  class  BaseWebDelegate extends LeftDelegate {


    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Any failure while building or loading is only printed, so the container can stay empty.
        try {
            webDelegate  = WebDelegateImpl.create(setWebInterUrl(),setWebLocUrl(), getContext());
            webDelegate.setTopDelegate(getParentDelegate());
            loadRootFragment(setWebViewLayout(), webDelegate);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public abstract String setWebInterUrl();

    public abstract String setWebLocUrl();

    /**
     * 设置H5容器id
     */
    public abstract int setWebViewLayout();
}
