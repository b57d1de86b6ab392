/*
 * Recolors and outlines drawables, and manages one blocking progress dialog and the soft keyboard.
 * Every setDrawable overload ends in setDrawable(Drawable, StrokeModel, int), which finds a
 * GradientDrawable to fill and stroke, either directly or as the first child of a
 * StateListDrawable, and otherwise tints the whole drawable. The dialog is kept in a field, so
 * starting one first dismisses any dialog still showing, and stopProgressBar dismisses it and
 * clears the field.
 */
package com.zentatro.skinexpert.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.zentatro.skinexpert.model.BackgroundModel;
import com.zentatro.skinexpert.model.StrokeModel;

public class UIHelper {

    /**
     * Holds at most one dialog per UIHelper instance; it is null when none is showing.
     */
    private ProgressDialog progressDialog;

    /**
     * Changes the passed drawable in place and returns that same instance.
     */
    public Drawable setDrawable(Drawable drawable, StrokeModel stroke, @ColorInt int color) {
        GradientDrawable gradientDrawable = null;
        if (drawable instanceof StateListDrawable) {
            StateListDrawable stateListDrawable = (StateListDrawable) drawable;
            DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
            Drawable[] drawableItems = drawableContainerState.getChildren();
            // Only the first state's child is recolored, and it must be a GradientDrawable or the
            // cast throws a ClassCastException. An empty state list leaves gradientDrawable null,
            // so the tint path is used.
            if (drawableItems.length > 0) {
                gradientDrawable = (GradientDrawable) drawableItems[0];
            }
        } else if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) drawable;
        }
        // Changing the Fill color
        // Without a GradientDrawable the whole drawable is tinted,
        // otherwise the gradient drawable gets a flat color
        if (color != 0) {
            if (gradientDrawable == null) DrawableCompat.setTint(drawable, color);
            else gradientDrawable.setColor(color);
        }
        // A stroke is applied only to a GradientDrawable; with the tint fallback it is ignored.
        if (stroke != null && gradientDrawable != null) {
            gradientDrawable.setStroke(stroke.width, stroke.color);
        }
        return drawable;
    }

    public void startProgressBar(Context context, @StringRes int message) {
        String loadingText = context.getString(message);
        startProgressBar(context, loadingText);

    }

    public void startProgressBar(Context context, String message) {
        // Dismisses any dialog still showing before creating the new one, so two never stack.
        if (progressDialog != null) stopProgressBar();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Back presses and outside taps cannot close the dialog; only stopProgressBar can.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public Drawable setDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        // mutate() gives this drawable its own state, so recoloring it does not change other
        // drawables loaded from the same resource.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        return setDrawable(drawable, null, color);
    }

    public Drawable setDrawable(Context context, @DrawableRes int drawableRes,
                                int strokeWidth, @ColorInt int strokeColor) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        StrokeModel stroke = new StrokeModel(strokeWidth, strokeColor);
        // Passing color 0 skips the fill step, so only the stroke changes.
        return setDrawable(drawable, stroke, 0);
    }

    public Drawable setDrawable(Context context, @DrawableRes int drawableRes, @ColorInt int color,
                                int strokeWidth, @ColorInt int strokeColor) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes).mutate();
        StrokeModel stroke = new StrokeModel(strokeWidth, strokeColor);
        return setDrawable(drawable, stroke, color);
    }

    public Drawable setDrawable(BackgroundModel backgroundModel) {
        return setDrawable(backgroundModel.drawable, backgroundModel.stroke, backgroundModel.bgColor);
    }

    public void hideKeyboard(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard from the window of whichever view has focus; with no focused
                // view nothing happens.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public void showKeyboard(Activity activity, View view) {
        if (activity == null) return;
        // Focus is requested first because showSoftInput targets a view that has input focus.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks the request as not an explicit user action, so the system may
        // decline it or hide the keyboard later.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void stopProgressBar() {
        if (progressDialog == null) return;
        progressDialog.dismiss();
        // Clearing the field lets the next startProgressBar skip its dismiss step.
        progressDialog = null;
    }
}
