/*
 * Handles the SMS retriever broadcast: on a successful status with message text it posts the text
 * on the default EventBus as an SMSEvent, and ignores any other broadcast.
 */
package com.zentatro.skinexpert.otp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.zentatro.skinexpert.otp.util.SMSEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the message the SMS retriever found after startSMSListener and posts it as an SMSEvent.
 */
public class SMSBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras();
        // Other actions and intents without extras are ignored before any extra is read.
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction()) || extras == null)
            return;
        Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        // Only a SUCCESS status that carries text is posted. Any other status, such as a timeout,
        // or a missing message produces no event, so subscribers hear nothing.
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS && message != null)
            EventBus.getDefault().post(new SMSEvent(message));
    }
}
