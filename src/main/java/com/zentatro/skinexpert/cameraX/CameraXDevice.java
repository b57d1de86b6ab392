package com.zentatro.skinexpert.cameraX;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.UseCase;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.Executor;

/**
 * The calls of the CameraX screens that reach the camera device: binding their use cases and
 * taking the picture. A host without a camera device (tests) puts its own in {@link #current}.
 */
public class CameraXDevice {

    /**
     * Package-visible and not final so a host in this package can replace it; every call goes
     * through whichever instance is set here.
     */
    static CameraXDevice current = new CameraXDevice();

    /**
     * Passes straight to CameraX; kept as an instance method so a replacement can override it.
     */
    Camera bindToLifecycle(ProcessCameraProvider cameraProvider, LifecycleOwner owner, CameraSelector cameraSelector, UseCase... useCases) {
        return cameraProvider.bindToLifecycle(owner, cameraSelector, useCases);
    }

    /**
     * Passes straight to CameraX; a replacement can take the picture without a camera.
     */
    void takePicture(ImageCapture imageCapture, ImageCapture.OutputFileOptions outputFileOptions, Executor executor, ImageCapture.OnImageSavedCallback callback) {
        imageCapture.takePicture(outputFileOptions, executor, callback);
    }
}
