/*
 * Listens for user state changes and, only when logout starts, runs handleLogout with the stored
 * context and SDK instance; every other state is just logged.
 */
package com.moengage.richnotification.internal.observers

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.notifier.state.UserState
import com.moengage.core.internal.notifier.state.UserStateData
import com.moengage.core.internal.notifier.state.UserStateObserver
import com.moengage.richnotification.internal.handleLogout

/**
 * Observes the user state changes from the SDK.
 */
internal class RichNotificationUserStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : UserStateObserver {

    private val tag = "RichPush_6.2.1_RichNotificationUserStateObserver"

    override fun onStateChange(data: UserStateData) {
        // Any Throwable raised while logging or during handleLogout is caught and logged at level
        // 1, so a failed logout cleanup never propagates out of onStateChange.
        try {
            sdkInstance.logger.log {
                "$tag onStateChange() : $data"
            }
            when (data.state) {
                UserState.LOGOUT_STARTED -> {
                    handleLogout(context, sdkInstance)
                }
                else -> {
                    // no operation for other states.
                }
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) {
                "$tag onStateChange() : "
            }
        }
    }
}
