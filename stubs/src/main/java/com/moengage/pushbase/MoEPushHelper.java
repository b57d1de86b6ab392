// Stand-in for MoEngage's push helper (the MoEngage SDK is not served): it sets up the one
// notification channel its pushes would use.
package com.moengage.pushbase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class MoEPushHelper {

    public static final String DEFAULT_CHANNEL_ID = "moengage_default";
    private static final MoEPushHelper instance = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return instance;
    }

    public void setUpNotificationChannels(Context context) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        if (notificationManager.getNotificationChannel(DEFAULT_CHANNEL_ID) == null)
            notificationManager.createNotificationChannel(new NotificationChannel(DEFAULT_CHANNEL_ID,
                    "General", NotificationManager.IMPORTANCE_DEFAULT));
    }
}
