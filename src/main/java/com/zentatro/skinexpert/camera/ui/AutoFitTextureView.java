/*
 * Camera preview surface that shrinks its measured size to keep a set width-to-height ratio within
 * the space its parent offers. setAspectRatio stores the ratio and asks for a new layout, and
 * onMeasure applies it. Until a nonzero ratio is set, the view takes the full offered size.
 */
package com.zentatro.skinexpert.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import com.zentatro.skinexpert.App;
import com.zentatro.skinexpert.consultationlib.utils.StaticAppContext;
import com.zentatro.skinexpert.helper.AppHelper;

import javax.inject.Inject;

public class AutoFitTextureView extends TextureView {

    /**
     * Zero in either field means no ratio, which is also the starting state.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    @Inject
    StaticAppContext staticAppContext;

    @Inject
    AppHelper appHelper;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Integer division fits the ratio inside the bounds and truncates. For example, with
            // ratio 4:3, width 1080 and height 1920, 1920*4/3 = 2560 exceeds 1080, so the size
            // becomes 1080 by 810.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

    public void setAspectRatio(int width, int height) {
        // The constructors do not inject, so the fields are injected again on every call.
        App.getInternetComponent().inject(this);
        // A negative size is reported by message only and ignored, keeping the old ratio; zero is
        // accepted and turns fitting off.
        if (width < 0 || height < 0) {
            staticAppContext.trackException("camera_api_exception", new IllegalArgumentException("Size cannot be negative.").getMessage());
            return;
        }

        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }
}
