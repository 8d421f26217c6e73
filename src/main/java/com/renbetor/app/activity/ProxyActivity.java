/*
 * Base of the app's single activity: it hosts the fragment stack (Fragmentation) in the content
 * frame, starting from setRootDelegate(), owns the requests it starts, and lets subclasses wrap
 * the base context (language) and set the status bar text colour.
 */
package com.renbetor.app.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.renbetor.app.delegates.base.LeftDelegate;
import com.yy.common.net.life.RXLifecycleOwner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import me.yokeyword.fragmentation.SupportActivity;

public abstract class ProxyActivity extends SupportActivity implements RXLifecycleOwner {
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public abstract LeftDelegate setRootDelegate();

    public Context setAttachBaseContext(Context context) {
        return context;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(setAttachBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) loadRootFragment(android.R.id.content, setRootDelegate());
    }

    /**
     * true: dark status bar text for light pages; false: light text.
     */
    public void setStatusBarStyle(boolean statusBarStyle) {
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(statusBarStyle ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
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
    protected void onDestroy() {
        disposeAll();
        super.onDestroy();
    }
}
