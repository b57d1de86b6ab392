package com.zentatro.skinexpert.consultationlib.utils;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.FaceDetector;
import com.zentatro.skinexpert.helper.ImageHelper;

import java.util.List;

import timber.log.Timber;

/**
 * Checks a captured photo before it is used: a face must be found and fill enough of the photo.
 */
public class ImageQualtyCheckHelper {

    // The smallest share of the upright photo's width the face may take; the live feedback's
    // wider bound for a face in position.
    private static final double MIN_FACE_OCCUPANCY = 0.2;

    private final FaceDetector faceDetector = FaceDetection.getClient();

    /**
     * Returns the message to show with a photo that fails the check, or null when it passes or
     * can't be read. Waits for the detector, so it must run off the main thread.
     */
    public String checkFaceOccupancy(String imagePath) {
        try {
            Bitmap bitmap = new ImageHelper().convertImageIfRequired(imagePath);
            // Rotation 0 means the converted bitmap is taken as upright.
            List<Face> faces = Tasks.await(faceDetector.process(InputImage.fromBitmap(bitmap, 0)));
            if (faces.isEmpty()) {
                return "Face not found";
            }
            // Only the first face is measured. For example, a face 150 px wide in a 1000 px photo
            // gives 0.15, which is below 0.2, so the message is "Move closer".
            if ((double) faces.get(0).getBoundingBox().width() / bitmap.getWidth() < MIN_FACE_OCCUPANCY) {
                return "Move closer";
            }
        } catch (Exception e) {
            // A failure to read or detect falls through to null, so the photo passes.
            Timber.e(e);
        }
        return null;
    }
}
