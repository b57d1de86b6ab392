/*
 * On each app state change, logs the new state and, only when the app comes to the foreground, has
 * a fresh PermissionHandler for this SDK instance check the notification permission state.
 */
package com.moengage.pushbase.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.appstate.AppState
import com.moengage.core.internal.notifier.appstate.AppStateData
import com.moengage.core.internal.notifier.appstate.AppStateObserver
import com.moengage.pushbase.internal.permission.PermissionHandler

/**
 * Observes the AppState changes of application.
 *
 * On application come in foreground the notification permission state is
 * checked.
 */
internal class PushBaseAppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : AppStateObserver {

    private val tag = "PushBase_9.2.2_PushBaseAppStateObserver"

    override fun onStateChange(data: AppStateData) {
        // Catching Throwable keeps any failure in logging or in the permission check from
        // propagating to the caller; it is logged at level 1 instead.
        try {
            sdkInstance.logger.log {
                "$tag onStateChange() : $data"
            }
            when (data.state) {
                AppState.ON_FOREGROUND -> {
                    PermissionHandler(sdkInstance).checkNotificationPermissionState(context)
                }
                else -> {
                    // no operation for other cases
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag onStateChange() : "
            }
        }
    }
}
