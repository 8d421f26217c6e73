/*
 * Lifecycle callback that logs each created activity's fully qualified class name under the tag
 * "activitys", passing create and destroy events on to ImplActivityLifecycle first.
 */
package com.renbetor.app;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.renbetor.app.utils.ImplActivityLifecycle;

class ActivityLifecycleLogger extends ImplActivityLifecycle {
    final MyApplication application;

    ActivityLifecycleLogger(final MyApplication application) {
        this.application = application;
    }

    /**
     * The superclass handler runs before the log line, so its own handling is kept.
     */
    @Override public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
        super.onActivityCreated(activity, savedInstanceState);
        Log.d( "activitys", activity.getClass().getName() );
    }


    @Override public void onActivityDestroyed(final Activity activity) {
        super.onActivityDestroyed(activity);
    }
}
