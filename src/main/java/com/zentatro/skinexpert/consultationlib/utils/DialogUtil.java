/*
 * Opens a NotificationDialog and returns a jdeferred promise that its callback settles.
 */
package com.zentatro.skinexpert.consultationlib.utils;

import androidx.fragment.app.FragmentActivity;

import com.zentatro.skinexpert.notification.NotificationDialog;

import org.jdeferred2.Deferred;
import org.jdeferred2.Promise;
import org.jdeferred2.impl.DeferredObject;

/**
 * Shows dialogs and hands back a promise that resolves when the user closes them.
 */
public class DialogUtil {

    public static Promise<Boolean, Exception, Object> showNotification(FragmentActivity activity, String message) {
        Deferred<Boolean, Exception, Object> deferred = new DeferredObject<>();
        NotificationDialog dialog = new NotificationDialog();
        dialog.setMessage(message);
        // The promise resolves with true whenever the dialog's callback fires, whatever the
        // callback's parameter is. This method never rejects it.
        dialog.setCallBack(param -> deferred.resolve(true));
        // The dialog is tagged with its class's simple name in the activity's fragment manager.
        dialog.show(activity.getSupportFragmentManager(), NotificationDialog.class.getSimpleName());
        return deferred.promise();
    }
}
