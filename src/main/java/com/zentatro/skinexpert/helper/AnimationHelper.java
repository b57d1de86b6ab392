package com.zentatro.skinexpert.helper;

import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations.
 */
public class AnimationHelper {

    private static final long GROW_DURATION_MS = 500;

    /**
     * Grows the view from half to full size, as a pulse on each countdown tick.
     */
    public void growView(View view) {
        // Pivoting at 0.5 of the view's own size makes it grow from its centre.
        ScaleAnimation animation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(GROW_DURATION_MS);
        view.startAnimation(animation);
    }
}
