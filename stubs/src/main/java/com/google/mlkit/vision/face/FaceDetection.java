// Stand-in for ML Kit face detection (not served): hands out detectors that find the faces set
// here (none unless a test sets some).
package com.google.mlkit.vision.face;

import java.util.ArrayList;
import java.util.List;

public class FaceDetection {

    static List<Face> faces = new ArrayList<>();

    /**
     * ML Kit also has getClient(FaceDetectorOptions); this stub has no options.
     */
    public static FaceDetector getClient() {
        return new FaceDetector();
    }

    public static void setFaces(List<Face> detectedFaces) {
        faces = new ArrayList<>(detectedFaces);
    }
}
