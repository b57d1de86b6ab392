/*
 * Takes the view built by CTInAppBaseFullHtmlFragment for a half-interstitial HTML in-app message
 * and, when there is one, sets its margins from the window insets through CTXtensions, so each
 * edge moves in by the matching inset.
 */
package com.clevertap.android.sdk.inapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.clevertap.android.sdk.CTXtensions;

public class CTInAppHtmlHalfInterstitialFragment extends CTInAppBaseFullHtmlFragment{
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The parent may return no view; then no inset handling is attached and null is returned
        // as is.
        if (view != null) {
                //view support for head cutout and button nav
                CTXtensions.applyInsetsWithMarginAdjustment(view, (insets, mlp) -> {
                    // Each side's margin becomes that side's inset. For example, a top inset of 80
                    // gives a top margin of 80.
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
