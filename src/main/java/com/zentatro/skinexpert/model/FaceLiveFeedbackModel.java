package com.zentatro.skinexpert.model;

/**
 * Tracks which live camera feedback errors the user has seen and when the last one appeared.
 */
public class FaceLiveFeedbackModel {

    public enum ErrorState {
        NONE,
        FACE_NOT_DETECTED,
        LIGHTING_LOW,
        LIGHTING_HIGH,
        FACE_TOO_FAR,
        FACE_TOO_CLOSE,
        FACE_FIT_WITH_ERROR,
        FACE_FIT_WITHOUT_ERROR
    }

    // Detects when the Face is not fit in the view.
    public Boolean isFaceFitApprovalErrorShown;

    // Detects when the face is not detected.
    public Boolean isFaceNotDetectedErrorShown;

    // Detects when the illumination error is detected on user's face,
    // including when the face is very dark or highly illuminated.
    public Boolean isLightingErrorShown;

    // Detects if any error has been shown until now
    public Boolean hasAnyErrorBeenShownToUser = false;

    /**
     * Starts at construction time, so any gap measured from it counts from creation until an error
     * is shown.
     */
    public long lastErrorShownTime = System.currentTimeMillis();

    public enum FacePosition {
        VALID,
        NEAR,
        FAR,
        INVALID
    }

    public FacePosition currentFacePosition = FacePosition.INVALID;

    public final int lumaLowerThreshold = 0;
    public final int lumaUpperThreshold = 1000;
    public int currentLumaValue = 0;

    public static final int cameraTimerDurationInSecondsForPhotoTypeWithoutFeedback = 6;
    public static final int cameraTimerDurationInSecondsForPhotoTypeWithFeedback = 3;


    /**
     * Clears the three per-error flags but leaves hasAnyErrorBeenShownToUser and the timestamp as
     * they are.
     */
    public void resetAllFlags() {
        isFaceNotDetectedErrorShown = false;
        isLightingErrorShown = false;
        isFaceFitApprovalErrorShown = false;
    }

    public void setLastErrorShownTime() {
        this.lastErrorShownTime = System.currentTimeMillis();
    }

}
