/*
 * Turns the new-message check on or off according to the cron experiment flag. When the flag is
 * on, it enqueues CheckPendingNotificationWorker as unique one-shot work that needs a network and
 * clears the alarm; when it is off, it cancels both the alarm and the work. The alarm is found
 * again through a PendingIntent with a fixed request code, and the work through the worker's
 * unique name.
 */
package com.zentatro.skinexpert.cron;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zentatro.skinexpert.helper.ExperimentHelper;

public class Cron {

    private static final int INTERVAL_DURATION_IN_SECONDS = (4 * 60 * 60); // 4 hours
    private static final int CRON_REQUEST_CODE = 657767;

    public static void initialize(Context context) {
        initialize(context, false);
    }

    /**
     * Passing true for isInitializePeriodicTaskOnly skips the enqueue but still cancels the alarm;
     * the one-argument form passes false.
     */
    public static void initialize(Context context, boolean isInitializePeriodicTaskOnly) {
        ExperimentHelper experimentHelper = new ExperimentHelper() ;

        if(experimentHelper.isCronEnabled()) {
            if(!isInitializePeriodicTaskOnly)
                initializeWorker(context);
            cancelAlarm(context);
        }else {
            Cron.cancelAllTask(context);
        }
    }

    /**
     * cancel the cron alarm
     * @param context
     */
    private static void cancelAlarm(Context context) {
        // The cancel only matches an alarm set with an equal PendingIntent, that is, the same
        // request code and an equal intent.
        PendingIntent pendingIntent = generateServicePendingIntent(context);

        if(pendingIntent != null) {
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            if( manager != null )
                manager.cancel(pendingIntent);
        }
    }

    public static void cancelAllTask(Context context) {
        cancelAlarm(context);
        cancelWorker(context);
    }

    private static void cancelWorker(Context context) {
        WorkManager
                .getInstance(context)
                .cancelUniqueWork(CheckPendingNotificationWorker.getWorkerName()) ;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private static PendingIntent generateServicePendingIntent(Context context) {
        Intent intent = new Intent(context, CheckPendingNotificationWorker.class);

        PendingIntent pendingIntent= null;
        // Below Android S the update-current flag is used; from S on a mutability flag is passed
        // instead, because S requires one to be set.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.S){
            pendingIntent = PendingIntent.getForegroundService(context, CRON_REQUEST_CODE, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getForegroundService(context, CRON_REQUEST_CODE, intent, PendingIntent.FLAG_MUTABLE);
        }

        return pendingIntent ;
    }

    /**
     * initialize the worker
     * @param context
     */
    private static void initializeWorker(Context context) {
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build();

        OneTimeWorkRequest myWork = new OneTimeWorkRequest.Builder(CheckPendingNotificationWorker.class)
                .setConstraints(constraints)
                .build();

        WorkManager mWorkManager = WorkManager.getInstance(context);
        // REPLACE cancels any pending or running work under this name before enqueuing the new
        // request, so repeated calls leave a single job.
        mWorkManager.enqueueUniqueWork(CheckPendingNotificationWorker.getWorkerName(), ExistingWorkPolicy.REPLACE, myWork);
    }
}
