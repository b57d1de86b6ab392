/*
 * Adds identifying properties to analytics events and builds user traits from the current Parse
 * user. track writes an esId and the stored advertising ID into the caller's RudderProperty.
 * getDistinctId picks the Parse username, then the Google advertising ID, then AppHelper's device
 * ID. identity copies username, phone, gender and the mod11/mod20 numbers into a RudderTraits.
 */
package com.zentatro.skinexpert.helper;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.parse.ParseObject;
import com.parse.ParseUser;
import com.rudderstack.android.sdk.core.RudderProperty;
import com.rudderstack.android.sdk.core.RudderTraits;

import java.util.Objects;
import java.util.UUID;

import timber.log.Timber;

/**
 * Prepares analytics properties and user traits for RudderStack.
 */
public class RudderHelper{
    /**
     * Used only for the device ID fallback in getDistinctId.
     */
    private final AppHelper appHelper = new AppHelper();
    private final Context context;

    public void track(String event, RudderProperty properties) {

        // The cast throws ClassCastException if a non-string esId was stored.
        final String esId = (String) properties.getProperty("esId");
        if (esId == null || esId.isEmpty() ) {
            // Example: for username u1 this stores u1__ followed by a random UUID; with no
            // logged-in user getUsername returns "", so the value starts with "__".
            properties.put("esId",  getUsername()  + "__" +UUID.randomUUID().toString());
        }


        final ParseObject parseObject = ParseUser.getCurrentUser();
        if (parseObject!=null && parseObject.has("androidAdvertisingId")) {
            properties.put("advertisingId", parseObject.getString("androidAdvertisingId"));
        }
    }

    public void track(String event) {
        track(event, new RudderProperty());
    }

    public RudderHelper(Context context) {
        this.context = context;
    }

    public String getDistinctId() {
        String distinctId = "";

        if (ParseUser.getCurrentUser() != null) {
            distinctId = ParseUser.getCurrentUser().getUsername();
        } else {
            try {
                // AdvertisingIdClient blocks and throws when called on the main thread; any
                // exception falls through to the device ID.
                final AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                distinctId = idInfo.getId();
            } catch (Exception e) {
                Timber.e(e);
                distinctId = appHelper.getDeviceId(context);
            }
        }

        return distinctId;
    }

    public String getUsername() {
        final ParseUser user = ParseUser.getCurrentUser();
        if(user==null)
            return "";
        return user.getUsername();
    }

    public void identity() {

        final ParseUser user = ParseUser.getCurrentUser();
        if(user==null)
            return;

        RudderTraits traits = new RudderTraits();
        traits.putUserName(user.getUsername());
        traits.putPhone(user.getString("MobileNumber"));

        if(user.has("Gender")){
            String gender = user.getString("Gender");
            // Any value other than Male, ignoring case, becomes "f"; requireNonNull throws if the
            // key exists but getString yields null.
            gender = (Objects.requireNonNull(gender).equalsIgnoreCase("Male")?"m":"f");
            traits.putGender(gender);
        }

        if(user.has("mod11")){
            traits.put("mod11",user.getNumber("mod11"));
        }

        if(user.has("mod20")){
            traits.put("mod20",user.getNumber("mod20"));
        }

    }

    public void initialize(){

    }

    public void traits(RudderTraits traits) {

        ParseUser.getCurrentUser();
    }

}
