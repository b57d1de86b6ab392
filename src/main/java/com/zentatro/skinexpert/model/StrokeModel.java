/*
 * Describes a stroke as a width and a packed ARGB color int, as marked by ColorInt. instance is a
 * static shortcut for the constructor.
 */
package com.zentatro.skinexpert.model;

import androidx.annotation.ColorInt;

public class StrokeModel {
    public int width;

    @ColorInt
    public int color;

    public StrokeModel(int width, @ColorInt int color) {
        this.width = width;
        this.color = color;
    }

    public static StrokeModel instance(int width, @ColorInt int color) {
        return new StrokeModel(width, color);
    }
}
