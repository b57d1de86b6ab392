package com.lorsalix.sdk.common.rxandroid.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Schedulers for Android threads.
 */
public final class AndroidSchedulers {

  /** Runs each task through a Handler on the main looper. */
  private static final Scheduler MAIN_THREAD =
      Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

  private AndroidSchedulers() {}

  /**
   * Work scheduled here runs on the main thread, one Handler post per task.
   */
  public static Scheduler mainThread() {
    return MAIN_THREAD;
  }
}
