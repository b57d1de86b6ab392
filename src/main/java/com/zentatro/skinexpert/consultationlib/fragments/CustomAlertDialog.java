package com.zentatro.skinexpert.consultationlib.fragments;

import androidx.fragment.app.DialogFragment;

/**
 * Two-button alert (layout dialog_custom_alert); either button closes it.
 */
public class CustomAlertDialog extends DialogFragment {

    /**
     * Both buttons end here, and positive has no effect on what happens.
     */
    public void success(boolean positive) {
        dismiss();
    }
}
