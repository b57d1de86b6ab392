/*
 * Turns each ML Kit face detection into guidance for the user. updateValidation must be called
 * with a frame's face and preview size before getNavigationDirection. It records whether each edge
 * of the face box lies inside the preview, and it classifies how much of the preview area the face
 * covers. getNavigationDirection gives out-of-frame edges priority over distance. A null face
 * resets all flags, which makes the next direction MOVE_AWAY.
 */
package com.zentatro.skinexpert.model;

import com.google.mlkit.vision.face.Face;

public class CameraFaceValidationModel {

    /**
     * Added to or subtracted from bounding-box coordinates, so it allows an edge to extend 10
     * coordinate units past the preview.
     */
    private static final int FACE_RATIO_SIDE_ERROR = 10; //in %offset of face

    /**
     * A face is VALID when its box covers 40 to 75 percent of the preview area.
     */
    private static final int FACE_RATIO_VALID_THRESHOLD_MIN = 40;
    private static final int FACE_RATIO_VALID_THRESHOLD_MAX = 75;
    /**
     * Once VALID, the allowed range widens to 35 to 80 percent, so small jitter near a bound does
     * not flip the state.
     */
    private static final int FACE_RATIO_VALID_ERROR = 5;//in %offset of face

    private PhotoType photoType;

    //Face Sides
    private boolean faceBoxLeftInFrame;
    private boolean faceBoxRightInFrame;
    private boolean faceBoxTopInFrame;
    private boolean faceBoxBottomInFrame;

    //Phone Face Ratio
    private FacePosition facePosition;

    enum FacePosition {
        VALID,
        NEAR,
        FAR
    }

    enum PhotoType{
        FACE,
        HAIR
    }

    public enum NavigationDirection {

        NO_CHANGE("noChange"),
        MOVE_AWAY("moveAway"),
        MOVE_NEAR("moveNear"),
        MOVE_RIGHT("moveRight"),
        MOVE_LEFT("moveLeft"),
        MOVE_DOWN("moveDown"),
        MOVE_UP("moveUp");

        public String value;

        NavigationDirection(String value) {
            this.value = value;
        }

    }

    public CameraFaceValidationModel() {
        this.photoType = PhotoType.FACE;

        this.faceBoxLeftInFrame = false;
        this.faceBoxRightInFrame = false;
        this.faceBoxTopInFrame = false;
        this.faceBoxBottomInFrame = false;

        this.facePosition = null;
    }

    private void updateFaceBoxSideValidation(Face face, int previewWidth, int previewHeight) {
        // With left = -8, -8 + 10 = 2 >= 0, so the left edge counts as inside. With left = -12, it
        // counts as outside.
        faceBoxLeftInFrame = (face.getBoundingBox().left + FACE_RATIO_SIDE_ERROR >= 0);
        faceBoxRightInFrame = (face.getBoundingBox().right - FACE_RATIO_SIDE_ERROR <= previewWidth);
        faceBoxTopInFrame = (face.getBoundingBox().top + FACE_RATIO_SIDE_ERROR >= 0);
        faceBoxBottomInFrame = (face.getBoundingBox().bottom - FACE_RATIO_SIDE_ERROR <= previewHeight);
    }

    private void updateFaceRatioValidation(Face face, int previewWidth, int previewHeight) {
        int width = Math.abs(face.getBoundingBox().right - face.getBoundingBox().left);
        int height =  Math.abs(face.getBoundingBox().bottom - face.getBoundingBox().top);
        int faceBoxArea = width * height;
        // The percentage is integer and truncated. A 300x400 face in a 480x640 preview gives
        // 12000000 / 307200 = 39, which is FAR unless the face was already VALID. A zero preview
        // width or height throws ArithmeticException.
        int faceRatio = (faceBoxArea * 100) / (previewWidth * previewHeight);

        //Stay valid until the ratio leaves the widened bounds
        if (facePosition == FacePosition.VALID) {

            if (faceRatio < (FACE_RATIO_VALID_THRESHOLD_MIN - FACE_RATIO_VALID_ERROR)) {
                facePosition = FacePosition.FAR;
                return;
            }

            if (faceRatio > (FACE_RATIO_VALID_THRESHOLD_MAX + FACE_RATIO_VALID_ERROR)) {
                facePosition = FacePosition.NEAR;
                return;
            }

            return;
        }

        //Threshold Update Validation
        if (faceRatio < FACE_RATIO_VALID_THRESHOLD_MIN) {
            facePosition = FacePosition.FAR;
        } else if (faceRatio > FACE_RATIO_VALID_THRESHOLD_MAX) {
            facePosition = FacePosition.NEAR;
        } else {
            facePosition = FacePosition.VALID;
        }
    }

    /**
     * If both horizontal or both vertical edges are out, the face is larger than the frame, so the
     * result is MOVE_AWAY. Otherwise a single missing edge asks to move the opposite way: a
     * missing left edge gives MOVE_RIGHT. Distance is checked only when all four edges are inside.
     */
    public NavigationDirection getNavigationDirection() {

        //If Invalid face move it away from camera
        if (!faceBoxLeftInFrame && !faceBoxRightInFrame) return NavigationDirection.MOVE_AWAY;
        if (!faceBoxTopInFrame && !faceBoxBottomInFrame) return NavigationDirection.MOVE_AWAY;

        if (!faceBoxLeftInFrame) return NavigationDirection.MOVE_RIGHT;
        if (!faceBoxRightInFrame) return NavigationDirection.MOVE_LEFT;

        if (!faceBoxTopInFrame) return NavigationDirection.MOVE_UP;
        if (!faceBoxBottomInFrame) return NavigationDirection.MOVE_DOWN;

        if(facePosition == FacePosition.FAR) return NavigationDirection.MOVE_NEAR;
        if(facePosition == FacePosition.NEAR) return NavigationDirection.MOVE_AWAY;

        return NavigationDirection.NO_CHANGE;
    }

    /**
     * Clears every flag and the position, as when no face was detected, so getNavigationDirection
     * returns MOVE_AWAY.
     */
    void reset() {
        this.faceBoxLeftInFrame = false;
        this.faceBoxRightInFrame = false;
        this.faceBoxTopInFrame = false;
        this.faceBoxBottomInFrame = false;
        this.facePosition = null;
    }

    public void setPhotoType(PhotoType photoType) {
        this.photoType = photoType;
    }

    /**
     * Side flags and the ratio are both updated from the same face, so the two checks always
     * describe the same frame.
     */
    public void updateValidation(Face face, int previewWidth, int previewHeight) {

        if (face == null) {
            reset();
            return;
        }

        updateFaceBoxSideValidation(face, previewWidth, previewHeight);
        updateFaceRatioValidation(face, previewWidth, previewHeight);
    }

}
