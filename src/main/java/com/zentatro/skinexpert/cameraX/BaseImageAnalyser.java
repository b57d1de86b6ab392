/*
 * Feeds each camera frame to an optional brightness analyzer and then to an asynchronous detector
 * supplied by a subclass. The frame is wrapped as an InputImage with its rotation. On success the
 * subclass gets the results cast to T, with the overlay and the frame's crop rectangle. On failure
 * the overlay is emptied and redrawn before the subclass handles the error.
 */
package com.zentatro.skinexpert.cameraX;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;
import com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay;

/**
 * Base class for ML Kit frame processors. Implements analysis method and delegates detection to concrete
 * classes.
 */
abstract public class BaseImageAnalyser<T> implements ImageAnalysis.Analyzer {

    protected GraphicOverlay graphicOverlay;
    protected DetectionListener detectionListener;
    protected LuminosityAnalyzer luminosityAnalyzer;

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void analyze(@NonNull ImageProxy imageProxy ) {

        // The brightness analyzer sees the same frame synchronously, before detection starts.
        if(luminosityAnalyzer != null){
            luminosityAnalyzer.analyze(imageProxy);
        }

        Image mediaImage = imageProxy.getImage();
        // The proxy is closed only when the task completes, whether it succeeded or failed,
        // because the detector reads the image until then and ImageAnalysis sends no new frame to
        // the analyzer while this one stays open.
        detectImage(InputImage.fromMediaImage(mediaImage, imageProxy.getImageInfo().getRotationDegrees()))
                .addOnSuccessListener(results -> {
                    onDetectionResult((T) results, graphicOverlay, mediaImage.getCropRect());
                })
                .addOnFailureListener(e -> {
                    graphicOverlay.clear();
                    // Queues a redraw so the emptied overlay shows no stale graphics.
                    graphicOverlay.postInvalidate();
                    handleFailure(e);
                })
                .addOnCompleteListener(task -> imageProxy.close());
    }

    /**
     * Returns a raw Task whose result is cast unchecked to T, so a subclass must produce results
     * that really are of type T.
     */
    protected abstract Task detectImage(InputImage image);

    protected abstract void handleFailure(@NonNull Exception e);

    protected abstract void onDetectionResult(T results, GraphicOverlay overlay, Rect cropRect);

    public void setDetectionListener(DetectionListener<T> detectionListener) {
        this.detectionListener = detectionListener;
    }

    public void setLumaAnalyser(LuminosityAnalyzer luminosityAnalyzer) {
        this.luminosityAnalyzer = luminosityAnalyzer;
    }

    public interface DetectionListener<T> {
        void detection(T results);
    }
}
