/*
 * Shows an alert dialog that cannot be cancelled, with a message whose web links become tappable,
 * and reports back through an optional callback when closed. The message can be set before or
 * after the dialog is built. setMessage stores it and writes it to the view only once the binding
 * exists, and onCreateDialog replays the stored message right after inflating.
 */
package com.zentatro.skinexpert.notification;

import android.app.Dialog;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.databinding.DialogNotificationBinding;
import com.zentatro.skinexpert.listener.FunctionCallBack;

public class NotificationDialog extends DialogFragment {

    public String message;
    private DialogNotificationBinding binding;
    private FunctionCallBack<Boolean> callBack;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        App.getStorageComponent().inject(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                R.layout.dialog_notification, null, false);
        binding.setDialog(this);
        setMessage(this.message);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(binding.getRoot());
        // Back presses and outside taps do not dismiss the dialog, so dismissal goes through close
        // or an explicit dismiss.
        setCancelable(false);
        return builder.create();
    }

    /**
     * Calls the callback with true before dismissing. With no callback set, it only dismisses.
     */
    public void close() {
        if (this.callBack != null) this.callBack.onFunctionCall(true);
        dismiss();
    }

    public void setCallBack(FunctionCallBack<Boolean> callBack) {
        this.callBack = callBack;
    }

    public void setMessage(String message) {
        this.message = message;
        // Before onCreateDialog the binding is null, so only the field is stored here and the text
        // is applied later.
        if (this.binding == null) return;
        this.binding.message.setText(message);
        // Linkify runs after setText because it scans the text currently in the view.
        Linkify.addLinks(this.binding.message, Linkify.WEB_URLS);
    }

}
