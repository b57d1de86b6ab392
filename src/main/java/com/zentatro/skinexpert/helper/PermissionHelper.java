/*
 * Supplies one-permission arrays for location, camera and notifications, and checks or requests
 * them at runtime through the AndroidX compat helpers.
 */
package com.zentatro.skinexpert.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionHelper {

    public String[] getLocationRelatedPermissions()
    {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    public String[] getCameraRelatedPermissions()
    {
        return new String[]{Manifest.permission.CAMERA};
    }

    public String[] getNotificationRelatedPermissions()
    {
        return new String[] { Manifest.permission.POST_NOTIFICATIONS };
    }

    /**
     * Returns true only if every listed permission is granted. Null gives false, while an empty
     * array gives true because the loop never runs.
     */
    public boolean isPermissionGranted(Activity activity, String[] _permissions) {
        if (_permissions == null)
            return false;

        for (String per : _permissions)
            if (ContextCompat.checkSelfPermission(activity, per) != PackageManager.PERMISSION_GRANTED)
                return false;

        return true;
    }

    /**
     * Returns true only when everything is already granted. Otherwise it requests the whole array
     * and returns false, and the answer arrives later in the activity's permission callback with
     * _requestCode.
     */
    public boolean requestPermission(Activity activity, String[] _permissions, final int _requestCode) {
        if (!isPermissionGranted(activity, _permissions))
        {
            ActivityCompat.requestPermissions(activity, _permissions, _requestCode);
            return false;
        }else{
            return true;
        }
    }
}
