/*
 * Wraps a Retrofit callback so that a failed call is sent again, as a fresh clone, until
 * totalRetries extra attempts are used up. Responses of any HTTP status go straight to the wrapped
 * callback.
 */
package com.zentatro.skinexpert.connectivity;

import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class RetryCallback<T> implements Callback<T> {

    private int retryCount;
    private Call<T> call;
    private int totalRetries;
    private Callback callback;

    RetryCallback(Call<T> call, int totalRetries, Callback<T> callback) {
        this.call = call;
        this.totalRetries = totalRetries;
        this.callback = callback;
    }

    private void retry() {
        // A Retrofit call can execute only once, so each attempt enqueues a clone. This instance
        // stays the callback, which keeps retryCount across attempts.
        call.clone().enqueue(this);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Timber.i("Successful network call after retries: " + retryCount);
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The post-increment compares the old count. With totalRetries 2, the first and second
        // failures retry, and the third gives up with retryCount 3, so at most three attempts run.
        if (retryCount++ < totalRetries) {
            Timber.w("Retry Network Call -  [" + retryCount + " / " + totalRetries + "]" + Log.getStackTraceString(t));
            retry();
        } else {
            Timber.e("Stopping retry after " + retryCount + " . Failure with Exception - " + Log.getStackTraceString(t));
            callback.onFailure(call, t);
        }
    }
}
