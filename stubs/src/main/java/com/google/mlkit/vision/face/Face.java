// Stand-in for ML Kit face detection (not served): a detected face, as the app reads it.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

/**
 * Only the bounding box; ML Kit's Face also gives landmarks, contours and head angles.
 */
public class Face {
    private final Rect boundingBox;

    public Face(Rect boundingBox) {
        this.boundingBox = boundingBox;
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
