package com.zentatro.skinexpert.receivers;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.parse.ParsePushBroadcastReceiver;
import com.zentatro.skinexpert.consultationlib.models.GcmModel;

/**
 * Receives Parse pushes; the push data is a GcmModel JSON, handed to the push handler.
 */
public class ParsePushReceiver extends ParsePushBroadcastReceiver {

    /**
     * This overrides without calling super, so the push goes only to PushHandler.
     */
    @Override
    protected void onPushReceive(Context context, Intent intent) {
        // Gson returns null when the push data is missing, so the handler can receive a null
        // model.
        GcmModel gcm = new Gson().fromJson(intent.getStringExtra(KEY_PUSH_DATA), GcmModel.class);
        new PushHandler().onReceive(gcm, context, "parse");
    }
}
