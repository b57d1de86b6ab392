// Stand-in for ML Kit face detection (not served): finds the faces set on FaceDetection, none by
// default; there is no model here to look at the image.
package com.google.mlkit.vision.face;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public class FaceDetector {

    FaceDetector() {
    }

    public Task<List<Face>> process(InputImage image) {
        // Returns an already finished task; ML Kit's finishes only after detection.
        return Tasks.forResult(new ArrayList<>(FaceDetection.faces));
    }
}
