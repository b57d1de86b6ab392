/*
 * Wraps a FirebaseAnalytics instance obtained for the given context. It sets the user id, logs
 * events built from a JSON object, and stores a CleverTap id as a user property.
 */
package com.zentatro.skinexpert.helper;

import android.content.Context;
import android.os.Bundle;

import com.clevertap.android.sdk.CleverTapAPI;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class FirebaseHelper {

    FirebaseAnalytics firebaseAnalytics;
    Context context;

    public FirebaseHelper(Context context) {
        this.context = context;
        firebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public void setUserId(String userId) {
        firebaseAnalytics.setUserId(userId);
    }

    /**
     * Copies only String, Integer and Double values into the bundle, so values of other types,
     * such as Long, Boolean or nested objects, are left out. A JSONException on one key is logged
     * and the other keys are still copied.
     */
    public void requestFirebaseEvent(String eventName, JSONObject jsonObject) {
        try {
            Bundle bundle = new Bundle();
            JSONHelper jsonHelper = new JSONHelper();
            jsonHelper.forEachKey(jsonObject, (key, index) -> {
                try {
                    if (jsonObject.get(key) instanceof String)
                        bundle.putString(key, jsonObject.getString(key));
                    else if (jsonObject.get(key) instanceof Integer)
                        bundle.putInt(key, jsonObject.getInt(key));
                    else if (jsonObject.get(key) instanceof Double)
                        bundle.putDouble(key, jsonObject.getDouble(key));
                } catch (JSONException e) {
                    Timber.e(e);
                }
            });
            firebaseAnalytics.logEvent(eventName, bundle);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public void setClevertapObjectId(CleverTapAPI cleverTapAPI) {
        // requireNonNull throws at once on a null cleverTapAPI, and nothing here catches that
        // exception.
        firebaseAnalytics.setUserProperty("ct_objectId", Objects.requireNonNull(cleverTapAPI).getCleverTapID());
    }
}
