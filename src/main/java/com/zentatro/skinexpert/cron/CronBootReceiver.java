/*
 * Re-runs Cron.initialize after a locked-boot-completed broadcast, but only while the cron
 * experiment is on; a null action or any other action does nothing.
 */
package com.zentatro.skinexpert.cron;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zentatro.skinexpert.helper.ExperimentHelper;

public class CronBootReceiver extends BroadcastReceiver {

    private boolean enableCron(String action) {
        // Only this action passes, with case ignored; any other broadcast returns false before the
        // experiment flag is read.
        if(!action.equalsIgnoreCase(Intent.ACTION_LOCKED_BOOT_COMPLETED))
            return false ;

        ExperimentHelper experimentHelper = new ExperimentHelper() ;
        return experimentHelper.isCronEnabled() ;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if( intent.getAction() != null && enableCron(intent.getAction()) ) {
            Cron.initialize(context) ;
        }
    }
}
