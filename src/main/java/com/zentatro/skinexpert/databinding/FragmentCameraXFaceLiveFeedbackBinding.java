/*
 * Declares the typed view holder for the fragment_camera_x_face_live_feedback layout. It has a
 * public final field for each view, including the camera preview, the face overlay and oval, the
 * error message and the top strip with its icons and text. A CameraXFragmentFaceLiveFeedback
 * variable is kept in mFragment. A subclass fills the fields through the constructor and supplies
 * setFragment. The static inflate and bind methods build or attach an instance, with the short
 * forms passing DataBindingUtil's default component on to the longer forms, which give this
 * layout's id to ViewDataBinding.
 */
package com.zentatro.skinexpert.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraXFaceLiveFeedbackBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View blackStripBackIcon;
    @NonNull
    public final android.widget.TextView blackStripSkinAnalyserText;
    @NonNull
    public final android.view.View blackStripSwitchCameraIcon;
    @NonNull
    public final android.view.View blackStripTop;
    @NonNull
    public final android.widget.TextView errorMessage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout faceOval;
    @NonNull
    public final android.view.View faceOvalImage;
    @NonNull
    public final com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay graphicOverlayFinder;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineLeft;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineRight;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;
    /**
     * Stored by the subclass's setFragment and returned by getFragment. It is null until a
     * fragment is set.
     */
    protected com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback mFragment;
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timerCount;
    @NonNull
    public final androidx.camera.view.PreviewView viewFinder;
    /**
     * _localFieldCount is the number of observed objects a subclass may register. The views are
     * stored exactly as passed, with no checks.
     */
    protected FragmentCameraXFaceLiveFeedbackBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , android.view.View blackStripBackIcon
        , android.widget.TextView blackStripSkinAnalyserText
        , android.view.View blackStripSwitchCameraIcon
        , android.view.View blackStripTop
        , android.widget.TextView errorMessage
        , androidx.constraintlayout.widget.ConstraintLayout faceOval
        , android.view.View faceOvalImage
        , com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay graphicOverlayFinder
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , android.widget.FrameLayout root
        , androidx.appcompat.widget.AppCompatTextView timerCount
        , androidx.camera.view.PreviewView viewFinder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blackStripBackIcon = blackStripBackIcon;
        this.blackStripSkinAnalyserText = blackStripSkinAnalyserText;
        this.blackStripSwitchCameraIcon = blackStripSwitchCameraIcon;
        this.blackStripTop = blackStripTop;
        this.errorMessage = errorMessage;
        this.faceOval = faceOval;
        this.faceOvalImage = faceOvalImage;
        this.graphicOverlayFinder = graphicOverlayFinder;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.root = root;
        this.timerCount = timerCount;
        this.viewFinder = viewFinder;
    }
    /**
     * A subclass decides how a new fragment is observed and when the views refresh.
     */
    public abstract void setFragment(@Nullable com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback Fragment);
    @Nullable
    public com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentCameraXFaceLiveFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The default component comes from DataBindingUtil and is null when none was set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCameraXFaceLiveFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent and no attach, so the root view comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCameraXFaceLiveFeedbackBinding bind(@NonNull android.view.View view) {
        // The view must be the root of this layout, because ViewDataBinding.bind finds the binding
        // by the layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCameraXFaceLiveFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the parent lets the inflater apply its layout params. attachToRoot decides
        // whether the new view is also added to it.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zentatro.skinexpert.R.layout.fragment_camera_x_face_live_feedback, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCameraXFaceLiveFeedbackBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the parentless form above, but with an explicit component.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zentatro.skinexpert.R.layout.fragment_camera_x_face_live_feedback, null, false, component);
    }
    @Deprecated
    public static FragmentCameraXFaceLiveFeedbackBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds because this layout id selects a binding of this type.
        return (FragmentCameraXFaceLiveFeedbackBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.zentatro.skinexpert.R.layout.fragment_camera_x_face_live_feedback);
    }
}
