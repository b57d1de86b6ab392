/*
 * Runs ML Kit face detection on each analysed camera frame and outlines the found faces as white
 * rectangles on the overlay. detectImage records the frame's size as seen upright, swapping width
 * and height at 90 or 270 degrees, before starting detection. onDetectionResult then gives the
 * overlay that size so the boxes scale correctly, stores the width in preferences when a helper
 * has been set, and passes the faces to the detection listener.
 */
package com.zentatro.skinexpert.cameraX.faceDetection;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.zentatro.skinexpert.cameraX.BaseImageAnalyser;
import com.zentatro.skinexpert.helper.SharedPreferencesHelper;

import java.util.List;

import timber.log.Timber;

/**
 * Finds faces in the camera frames, outlines them on the overlay and reports them to the
 * detection listener; stores the width of the upright analysed image, which face sizes are
 * measured against.
 */
public class FaceContourDetectionAnalyser extends BaseImageAnalyser<List<Face>> {

    /**
     * A client with ML Kit's default face detector options.
     */
    private final FaceDetector detector = FaceDetection.getClient();
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set for each frame in detectImage and read when that detection's result is handled.
     */
    private int uprightWidth;
    private int uprightHeight;

    public FaceContourDetectionAnalyser(GraphicOverlay graphicOverlay) {
        this.graphicOverlay = graphicOverlay;
    }

    public void setSharedPreferencesHelper(SharedPreferencesHelper sharedPreferencesHelper) {
        this.sharedPreferencesHelper = sharedPreferencesHelper;
    }

    @Override
    protected Task detectImage(InputImage image) {
        // A 640x480 frame rotated 90 degrees counts as 480 wide and 640 high.
        boolean rotated = image.getRotationDegrees() == 90 || image.getRotationDegrees() == 270;
        uprightWidth = rotated ? image.getHeight() : image.getWidth();
        uprightHeight = rotated ? image.getWidth() : image.getHeight();
        return detector.process(image);
    }

    @Override
    protected void handleFailure(@NonNull Exception e) {
        Timber.e(e, "face detection failed");
    }

    @Override
    protected void onDetectionResult(List<Face> results, GraphicOverlay overlay, Rect cropRect) {
        // The overlay is cleared on each result, so it shows only the latest frame's faces, and
        // none when the list is empty.
        overlay.clear();
        overlay.setImageSize(uprightWidth, uprightHeight);
        for (Face face : results) {
            overlay.add(new FaceGraphic(overlay, face));
        }
        overlay.postInvalidate();
        // The helper is optional; without it, the width is not stored.
        if (sharedPreferencesHelper != null)
            sharedPreferencesHelper.setImageWidth(uprightWidth);
        if (detectionListener != null)
            detectionListener.detection(results);
    }

    private static class FaceGraphic extends GraphicOverlay.Graphic {
        private final Face face;
        private final Paint paint = new Paint();

        FaceGraphic(GraphicOverlay overlay, Face face) {
            super(overlay);
            this.face = face;
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(4f);
        }

        @Override
        public void draw(Canvas canvas) {
            // The bounding box is in upright image coordinates and is mapped into view coordinates
            // by the overlay.
            canvas.drawRect(overlay.translateRect(new RectF(face.getBoundingBox())), paint);
        }
    }
}
