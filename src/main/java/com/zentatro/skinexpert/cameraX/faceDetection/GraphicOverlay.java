/*
 * Draws detection graphics over the camera preview; analysers replace the list for each frame.
 * Each graphic maps its image-space rectangle through translateRect, which scales by the ratio of
 * the view size to the last image size set and mirrors horizontally for the front lens. Adding,
 * clearing and drawing hold the view's lock, so a list being rebuilt is not drawn halfway.
 */
package com.zentatro.skinexpert.cameraX.faceDetection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.camera.core.CameraSelector;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws detection results over the camera preview, scaled from the analysed image to this view
 * and mirrored for the front camera.
 */
public class GraphicOverlay extends View {

    private final List<Graphic> graphics = new ArrayList<>();
    private int lensFacing = CameraSelector.LENS_FACING_BACK;
    /**
     * 0 until setImageSize is called, and translateRect scales nothing while either size is 0.
     */
    private int imageWidth;
    private int imageHeight;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLensFacing(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public synchronized void clear() {
        graphics.clear();
    }

    public synchronized void add(Graphic graphic) {
        graphics.add(graphic);
    }

    /**
     * Maps a rectangle from image coordinates to view coordinates.
     */
    public RectF translateRect(RectF rect) {
        if (imageWidth == 0 || imageHeight == 0)
            return rect;
        // Scaled separately on each axis; a 480x640 image shown in a 1080x1440 view gives 2.25 for
        // both.
        float scaleX = (float) getWidth() / imageWidth;
        float scaleY = (float) getHeight() / imageHeight;
        RectF mapped = new RectF(rect.left * scaleX, rect.top * scaleY, rect.right * scaleX, rect.bottom * scaleY);
        if (lensFacing == CameraSelector.LENS_FACING_FRONT) {
            // The new left is computed before right is overwritten. In a 1080-wide view, a box
            // from 100 to 300 becomes 780 to 980.
            float left = getWidth() - mapped.right;
            mapped.right = getWidth() - mapped.left;
            mapped.left = left;
        }
        return mapped;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Graphic graphic : graphics) {
            graphic.draw(canvas);
        }
    }

    public abstract static class Graphic {
        protected final GraphicOverlay overlay;

        protected Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);
    }
}
