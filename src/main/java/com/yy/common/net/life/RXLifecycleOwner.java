package com.yy.common.net.life;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * A screen that owns requests: RetrofitManager adds each request to it, and disposeAll cancels
 * them when the screen goes away.
 */
public interface RXLifecycleOwner {
    void add(Disposable disposable);

    void disposeAll();

    CompositeDisposable getCompositeDisposable();
}
