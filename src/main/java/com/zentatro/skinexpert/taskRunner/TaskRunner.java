package com.zentatro.skinexpert.taskRunner;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * Runs a task on a background thread and hands its result to a callback on the main thread; a
 * task that throws hands on null.
 */
public class TaskRunner {

    /**
     * The pool is cached: idle threads are reused, and otherwise each task gets a new thread.
     */
    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback<R> {
        void onComplete(R result);
    }

    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        executor.execute(() -> {
            R result = null;
            try {
                result = callable.call();
            } catch (Exception e) {
                Timber.e(e);
            }
            final R output = result;
            // The callback always runs on the main thread, with null when the task threw. It can't
            // tell a null result from a failure.
            handler.post(() -> callback.onComplete(output));
        });
    }
}
