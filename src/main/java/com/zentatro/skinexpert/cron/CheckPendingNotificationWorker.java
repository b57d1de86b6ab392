/*
 * Runs as background work that, when the cron experiment is on and a user is logged in, fetches
 * pending notifications from the server, replays each one through PushHandler and logs start,
 * success or failure to the server. startWork wraps the run in a CallbackToFutureAdapter future,
 * and checkForNewMessages completes that future either from its early returns or from the async
 * callbacks of findNewNotification. The helpers are built lazily by initialize, which must run
 * before any of them is read. While running, the worker holds a foreground notification whose text
 * is replaced as it moves through its steps.
 */
package com.zentatro.skinexpert.cron;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.ForegroundInfo;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.connectivity.ZentatroConnection;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;
import com.zentatro.skinexpert.helper.ExperimentHelper;
import com.zentatro.skinexpert.helper.NotificationHelper;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;
import com.zentatro.skinexpert.model.LogModel;
import com.zentatro.skinexpert.receivers.PushHandler;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CheckPendingNotificationWorker extends ListenableWorker {

    /**
     * These stay null until initialize builds them; nothing injects them, so every use must come
     * after the initialize call in checkForNewMessages.
     */
    SharedPreferencesHelper sharedPreferencesHelper;
    ZentatroConnection zentatroConnection;
    ExperimentHelper experimentHelper;
    AppHelper appHelper;

    public CheckPendingNotificationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * check new messages
     */
    private void checkForNewMessages(Context context, CallbackToFutureAdapter.Completer<Result> completer) {
        // Must come first: experimentHelper and zentatroConnection are read on the next lines and
        // are still null before this call.
        initialize(context) ;

        // With the experiment off, the worker cancels its own unique work and the alarm, then
        // reports success so that WorkManager does not retry it.
        if(!experimentHelper.isCronEnabled()) {
            Cron.cancelAllTask(context);
            completer.set(Result.success());
            return;
        }

        // No logged-in user is not treated as an error; success is returned without any server
        // call.
        if(!zentatroConnection.isUserLoggedIn()) {
            completer.set(Result.success());
            return;
        }

        track("cron_start", new HashMap<>());

        // Filled by whichever callback fires: count on success, or the stack trace text under
        // message on failure.
        HashMap<String, Object> params = new HashMap<>();

        setForegroundAsync(createForegroundInfo("Checking new messages.", context)) ;

        // The future stays pending until a callback calls completer.set, so WorkManager keeps the
        // worker running while the request is in flight.
        zentatroConnection.findNewNotification().then(newMessages -> {

            PushHandler pushHandler = new PushHandler();
            // Each fetched message goes through the same handler as a push, tagged with source
            // "cron"; an empty list skips the loop and reports count 0.
            for(GcmModel pushModel : newMessages) {
                pushHandler.onReceive(pushModel, context, "cron");
            }

            params.put("count", newMessages.size()) ;
            track("cron_success", params);
            setForegroundAsync(createForegroundInfo("Checking for local messages.", context)) ;
            completer.set(Result.success());

        }).fail(error -> {
            // The whole stack trace is sent as text; Result.failure marks this run failed without
            // a retry.
            params.put("message", ""+ Log.getStackTraceString(error));
            track("cron_failure", params);
            Timber.e(error);
            completer.set(Result.failure());
        });
    }

    @NonNull
    private ForegroundInfo createForegroundInfo(@NonNull String progress, @NotNull Context context) {
        // This PendingIntent can be used to cancel the Worker.
        PendingIntent intent = WorkManager.getInstance(context).createCancelPendingIntent(getId());
        Notification notification = NotificationHelper.createBasicNotificationBuilder(context,"Background Check For New Message.", progress)
                .setOngoing(true)
                .addAction(android.R.drawable.ic_delete, context.getString(R.string.cancel), intent)
                .build();

        // The data-sync service type is passed only from Android Q, where the three-argument
        // ForegroundInfo constructor applies. The notification id is the same on every call, so
        // each update replaces the shown notification instead of adding another.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new ForegroundInfo(32424, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        } else {
            return new ForegroundInfo(32424, notification);
        }
    }

    /**
     * Unique work name shared by Cron's enqueue and cancel calls; changing it here changes both.
     */
    public static String getWorkerName() {
        return "cron-job";
    }

    /**
     * initialize the helpers used by the worker
     */
    private void initialize(Context context) {
        // Order matters: the connection needs the preferences helper, AppHelper needs the
        // connection, and ExperimentHelper needs AppHelper and preferences. Each is built only
        // while still null, so repeated calls keep the first instances.
        if(this.sharedPreferencesHelper == null)
            this.sharedPreferencesHelper = new SharedPreferencesHelper(context);

        if(this.zentatroConnection == null)
            this.zentatroConnection = new StaticAppContext(context, this.sharedPreferencesHelper).getZentatroConnectionForAnalytics();

        if(this.appHelper == null) {
            this.appHelper = new AppHelper();
            this.appHelper.initialize(context, this.zentatroConnection) ;
        }

        if(this.experimentHelper == null)
            this.experimentHelper = new ExperimentHelper(this.appHelper, this.sharedPreferencesHelper) ;
    }

    /**
     * send analytics to the server
     */
    private void track(String message, HashMap<String, Object> params) {
        // Every event is logged at INFO under one fixed tag, so server entries from this worker
        // differ only by message and params.
        LogModel analyticsModel = new LogModel();
        analyticsModel.priority = Log.INFO;
        analyticsModel.tag = "CheckPendingNotificationService";
        analyticsModel.message = message;
        analyticsModel.param = params;

        zentatroConnection.logMessageToServer(analyticsModel);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The returned string only labels the future for debugging; the work's real result is
        // whatever checkForNewMessages later sets on completer.
        return CallbackToFutureAdapter.getFuture(completer -> {
            try {
                Context applicationContext = getApplicationContext();
                // Shows the foreground notification before any work starts; later steps replace
                // its text.
                ForegroundInfo foregroundInfo = createForegroundInfo("Loading...", applicationContext) ;
                setForegroundAsync(foregroundInfo);
                this.checkForNewMessages(applicationContext, completer) ;
            }catch (Exception e) {
                Timber.e(e) ;
                completer.set(Result.failure());
            }
            return "start-service";
        });
    }
}
