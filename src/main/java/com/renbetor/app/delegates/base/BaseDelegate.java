/*
 * Base of every screen fragment: builds the view from setLayout(inflater, container) (a view
 * binding) or else from setLayout() (a layout id or a view), hands it to onBindView, types the
 * host as ProxyActivity, owns the screen's requests and offers toasts and a main-thread handler.
 */
package com.renbetor.app.delegates.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renbetor.app.activity.ProxyActivity;
import com.yy.common.net.life.RXLifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportFragment;

public abstract class BaseDelegate extends SupportFragment implements RXLifecycleOwner {
    protected ProxyActivity _mActivity;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Double-click guard: check() is true when the previous accepted click was under 500 ms ago.
     */
    public static class ClickUtil {
        private static long lastClickTime = -10_000;

        public static boolean check() {
            long now = SystemClock.elapsedRealtime();
            if (now >= lastClickTime && now - lastClickTime < 500) return true;
            lastClickTime = now;
            return false;
        }
    }

    /**
     * A layout id or a View; used when setLayout(inflater, container) gives null.
     */
    public Object setLayout() {
        return null;
    }

    public View setLayout(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public abstract void onBindView(@Nullable Bundle savedInstanceState, View rootView) throws Exception;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        _mActivity = (ProxyActivity) activity;
    }

    public ProxyActivity getProxyActivity() {
        return _mActivity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = setLayout(inflater, container);
        if (rootView == null) {
            Object layout = setLayout();
            if (layout instanceof Integer) rootView = inflater.inflate((Integer) layout, container, false);
            else if (layout instanceof View) rootView = (View) layout;
            else throw new ClassCastException("setLayout() must give a layout id or a View");
        }
        try {
            onBindView(savedInstanceState, rootView);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return rootView;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void toast(int resId) {
        if (getContext() != null) Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
    }

    public void toast(String msg) {
        if (getContext() != null && msg != null) Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void add(Disposable disposable) {
        if (disposable != null) compositeDisposable.add(disposable);
    }

    @Override
    public void disposeAll() {
        compositeDisposable.clear();
    }

    @Override
    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }

    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        disposeAll();
        super.onDestroy();
    }
}
