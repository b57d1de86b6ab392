/*
 * Callback through which a caller passes a preview Fragment to be shown.
 */
package com.zentatro.skinexpert.camera.interfaces;

import androidx.fragment.app.Fragment;

public interface CameraPreviewHandler {
    void showPreview(Fragment preview);
}
