/*
 * Describes a view background: a drawable with an optional fill color and an optional stroke. The
 * constructors are package-private, so code outside the package builds instances through the
 * static instance overloads. Each overload sets only the fields it takes, so stroke stays null and
 * bgColor stays 0 (transparent) when they are not given.
 */
package com.zentatro.skinexpert.model;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

public class BackgroundModel {

    public Drawable drawable;
    public StrokeModel stroke;
    public @ColorInt int bgColor;

    BackgroundModel(Drawable drawable) {
        this.drawable = drawable;
    }

    /**
     * The two ints are stroke size and then stroke color. This differs from the one-int overload,
     * which sets the fill color.
     */
    public static BackgroundModel instance(Drawable drawable, int strokeSize, @ColorInt int strokeColor) {
        return new BackgroundModel(drawable, strokeSize, strokeColor);
    }

    public static BackgroundModel instance(Drawable drawable) {
        return new BackgroundModel(drawable);
    }

    /**
     * Sets the fill color and the stroke together.
     */
    public static BackgroundModel instance(Drawable drawable, @ColorInt int bgColor, int strokeSize, @ColorInt int strokeColor) {
        return new BackgroundModel(drawable, bgColor, strokeSize, strokeColor);
    }

    BackgroundModel(Drawable drawable, @ColorInt int bgColor) {
        this.drawable = drawable;
        this.bgColor = bgColor;
    }

    public static BackgroundModel instance(Drawable drawable, @ColorInt int bgColor) {
        return new BackgroundModel(drawable, bgColor);
    }

    BackgroundModel(Drawable drawable, int strokeSize, @ColorInt  int strokeColor) {
        this.drawable = drawable;
        this.stroke = new StrokeModel(strokeSize, strokeColor);
    }
    BackgroundModel(Drawable drawable, @ColorInt int bgColor, int strokeSize, @ColorInt  int strokeColor) {
        this.drawable = drawable;
        this.bgColor = bgColor;
        this.stroke = new StrokeModel(strokeSize, strokeColor);
    }

}
