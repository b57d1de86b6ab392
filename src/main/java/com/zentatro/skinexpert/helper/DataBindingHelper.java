/*
 * Static data binding adapters let layouts set colors, tints, backgrounds and image drawables
 * through custom attributes. Overloads that take a BackgroundModel turn the model into a drawable
 * through one shared UIHelper instance or use its drawable field. The rest apply a color or
 * drawable directly. Data binding picks the overload by the view's type and by the type of the
 * bound value.
 */
package com.zentatro.skinexpert.helper;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.BindingAdapter;

import com.zentatro.skinexpert.model.BackgroundModel;

public class DataBindingHelper {
    /**
     * One static instance is shared by every adapter that converts a BackgroundModel.
     */
    private static UIHelper uiHelper = new UIHelper();

    @BindingAdapter("bindBackground")
    public static void setBackground(View view, @ColorInt int color) {
        view.setBackgroundColor(color);
    }

    @BindingAdapter("bindDrawableRight")
    public static void setDrawableRight(AppCompatTextView view, BackgroundModel bgModel) {
        // Places the model's drawable on the right at its intrinsic size and clears the left, top
        // and bottom compound drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, bgModel.drawable, null);
    }

    @BindingAdapter("bindTextColor")
    public static void setTextColor(AppCompatTextView view, @ColorInt int color) {
        view.setTextColor(color);
    }

    @BindingAdapter("bindTint")
    public static void setTint(AppCompatImageButton view, @ColorInt int color) {
        // Tints the drawable already set on the button, so the button must have one when this
        // adapter runs.
        DrawableCompat.setTint((view.getDrawable()), color);
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatImageButton view, BackgroundModel bgModel) {
        view.setBackgroundDrawable(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindDrawableRight")
    public static void setDrawableRight(AppCompatButton view, BackgroundModel bgModel) {
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, bgModel.drawable, null);
    }

    @BindingAdapter("bindTextColor")
    public static void setTextColor(AppCompatButton view, @ColorInt int color) {
        view.setTextColor(color);
    }

    @BindingAdapter("bindTint")
    public static void setTint(AppCompatImageView view, @ColorInt int color) {
        DrawableCompat.setTint((view.getDrawable()), color);
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatEditText view, BackgroundModel bgModel) {
        view.setBackgroundDrawable(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindTextColor")
    public static void setTextColor(AppCompatSpinner view, @ColorInt int color) {
        // The spinner's visible text is its first child view. Before the adapter has created that
        // view there are no children, and the color is not applied.
        if (view.getChildCount() > 0) {
            ((TextView) view.getChildAt(0)).setTextColor(color);
        }
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatButton view, BackgroundModel bgModel) {
        view.setBackgroundDrawable(uiHelper.setDrawable(bgModel));
    }

    /**
     * Accepts a ready-made Drawable, so a layout can bind one directly instead of building a
     * BackgroundModel.
     */
    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatButton view, Drawable drawable) {
        view.setBackgroundDrawable(drawable);
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(FrameLayout view, BackgroundModel bgModel) {
        view.setBackground(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatTextView view, BackgroundModel bgModel) {
        view.setBackground(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(LinearLayoutCompat view, BackgroundModel bgModel) {
        view.setBackground(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatSpinner view, BackgroundModel bgModel) {
        view.setBackground(uiHelper.setDrawable(bgModel));
    }

    @BindingAdapter("bindBackground")
    public static void setBackground(AppCompatImageView view, BackgroundModel bgModel) {
        view.setBackgroundDrawable(uiHelper.setDrawable(bgModel));
    }

    /**
     * Maps the standard srcCompat attribute to setImageDrawable so that it can be bound to an
     * expression.
     */
    @BindingAdapter({"srcCompat"})
    public static void bindSrcCompat(AppCompatImageView view, Drawable srcCompat) {
        view.setImageDrawable(srcCompat);
    }

    @BindingAdapter({"bindSrcCompat"})
    public static void setSrcCompat(AppCompatImageView view, BackgroundModel bgModel) {
        // Shows the model's drawable and then tints that same drawable with the model's bgColor,
        // so the color appears on the image itself rather than behind it.
        view.setImageDrawable(bgModel.drawable);
        DrawableCompat.setTint(bgModel.drawable, bgModel.bgColor);
    }
}
