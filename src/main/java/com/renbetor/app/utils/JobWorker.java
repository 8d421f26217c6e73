/*
 * Runs a task's doInBackground on an IO thread and hands its result to onComplete on the main thread.
 */
package com.renbetor.app.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class JobWorker {
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class Task<T> {
        public void onStart() {
        }

        public abstract T doInBackground();

        public void onComplete(T result) {
        }
    }

    public static <T> void submit_IO(Task<T> task) {
        task.onStart();
        IO.execute(() -> {
            T result = task.doInBackground();
            MAIN.post(() -> task.onComplete(result));
        });
    }
}
