/*
 * Base network callback that ties a progress dialog to the request: onStart shows it, onSuccess
 * and onFailed dismiss it, and failures coded "403" or "404" are also posted as a CodeEvent on the
 * default EventBus.
 */
package com.renbetor.app.net;

import android.app.Activity;
import android.text.TextUtils;

import com.renbetor.app.bean.CodeEvent;
import com.renbetor.app.utils.ProgressUtils;
import com.yy.common.net.observer.NetConsumer;

import org.greenrobot.eventbus.EventBus;

public abstract class NetCallBack<T> extends NetConsumer<T> {

    @Override
    public void onFailed(String code, String msg) {
        ProgressUtils.dismissProgress();
        if (TextUtils.equals(code, "404")) {
            EventBus.getDefault().post(new CodeEvent("",404,"",""));
        } else if (TextUtils.equals(code, "403")) {
            EventBus.getDefault().post(new CodeEvent("",403,"",""));
        }
    }

    @Override
    public void onSuccess(T t) {
        ProgressUtils.dismissProgress();
    }

    @Override
    public void onStart() {
        super.onStart();
        Activity activity = loadingActivity();
        if (activity != null && !activity.isDestroyed()) {
            ProgressUtils.showProgress(activity);
        }
    }

    /**
     * Returns null, so no dialog is shown; subclasses override it to supply the host activity.
     */
    public Activity loadingActivity() {
        return null;
    }
}
