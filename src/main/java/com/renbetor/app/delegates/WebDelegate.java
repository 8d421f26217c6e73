/*
 * Shows one web page in a full-screen fragment: newInstance stores a title and URL in the
 * arguments, the base class reads the URL through setWebInterUrl to build the embedded web view,
 * and onBindView shows the title and wires the back button.
 */
package com.renbetor.app.delegates;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renbetor.app.R;
import com.renbetor.app.delegates.base.BaseWebDelegate;

public class WebDelegate extends BaseWebDelegate {

    @Override
    public String setWebLocUrl() {
        // Local page name handed to the base class alongside the remote URL.
        return "error.html";
    }

    @Override
    public String setWebInterUrl() {
        // Depends on creation through newInstance, which is what puts the "url" argument in place.
        return getArguments().getString("url");
    }

    @Override
    public int setWebViewLayout() {
        return R.id.wbContent;
    }

    @Override
    public Object setLayout() {
        return R.layout.fragment_web;
    }

    TextView tvTitle;
    @Override
    public void onBindView(Bundle savedInstanceState, View rootView) {
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvTitle.setText(getArguments().getString("title"));

        rootView.findViewById(R.id.ivBack).setOnClickListener((v)->{
            onViewClicked();
        });

        setStatusBarStyle(true);
    }

    public static WebDelegate newInstance(String title, String url) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        WebDelegate fragment = new WebDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    public void onViewClicked() {
        // When ClickUtil.check() returns true the back press is skipped.
        if (ClickUtil.check()) return;
        _mActivity.onBackPressed();
    }
}
