/*
 * Takes the view built by CTInAppBaseFullHtmlFragment for a full interstitial HTML in-app message
 * and, when there is one, makes its four margins equal to the current window insets using
 * CTXtensions.applyInsetsWithMarginAdjustment.
 */
package com.clevertap.android.sdk.inapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clevertap.android.sdk.CTXtensions;

public class CTInAppHtmlInterstitialFragment extends CTInAppBaseFullHtmlFragment {


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent returns no view, no inset callback is registered and null is passed
        // back.
        if (view != null) {
                //view support for head cutout and button nav
                CTXtensions.applyInsetsWithMarginAdjustment(view, (insets, mlp) -> {
                    // The margins copy the insets side by side, so the content stays inside the
                    // area the system bars leave free.
                    mlp.leftMargin   = insets.left;
                    mlp.rightMargin  = insets.right;
                    mlp.topMargin    = insets.top;
                    mlp.bottomMargin = insets.bottom;
                    return null;
                });
        }
        return view;
    }

}
