/*
 * Declares the typed view holder for the fragment_camera_x layout. Public final fields give direct
 * access to each view, and a CameraXFragment variable is stored in mFragment. A concrete subclass
 * fills the fields through the constructor and implements setFragment. The static inflate and bind
 * methods create or attach an instance. The short forms supply DataBindingUtil's default component
 * and call the longer forms, which hand this layout's id to ViewDataBinding.
 */
package com.zentatro.skinexpert.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCameraXBinding extends ViewDataBinding {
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
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView helpText;
    /**
     * Written by the subclass's setFragment and returned by getFragment. It is null until a
     * fragment is set.
     */
    protected com.zentatro.skinexpert.cameraX.CameraXFragment mFragment;
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat switchCameraExperiment;
    @NonNull
    public final android.widget.FrameLayout switchCameraNoExperiment;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView timerCount;
    @NonNull
    public final androidx.camera.view.PreviewView viewFinder;
    /**
     * _localFieldCount tells ViewDataBinding how many observed objects a subclass may register.
     * The remaining arguments are the views already located in the inflated layout, and they are
     * stored exactly as passed.
     */
    protected FragmentCameraXBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout faceOval
        , android.view.View faceOvalImage
        , com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay graphicOverlayFinder
        , androidx.constraintlayout.widget.Guideline guidelineBottom
        , androidx.constraintlayout.widget.Guideline guidelineLeft
        , androidx.constraintlayout.widget.Guideline guidelineRight
        , androidx.constraintlayout.widget.Guideline guidelineTop
        , androidx.appcompat.widget.AppCompatTextView helpText
        , android.widget.FrameLayout root
        , androidx.appcompat.widget.LinearLayoutCompat switchCameraExperiment
        , android.widget.FrameLayout switchCameraNoExperiment
        , androidx.appcompat.widget.AppCompatTextView timerCount
        , androidx.camera.view.PreviewView viewFinder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.faceOval = faceOval;
        this.faceOvalImage = faceOvalImage;
        this.graphicOverlayFinder = graphicOverlayFinder;
        this.guidelineBottom = guidelineBottom;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.guidelineTop = guidelineTop;
        this.helpText = helpText;
        this.root = root;
        this.switchCameraExperiment = switchCameraExperiment;
        this.switchCameraNoExperiment = switchCameraNoExperiment;
        this.timerCount = timerCount;
        this.viewFinder = viewFinder;
    }
    /**
     * FragmentCameraXBindingImpl implements this by registering the fragment for property changes,
     * marking it dirty and requesting a rebind.
     */
    public abstract void setFragment(@Nullable com.zentatro.skinexpert.cameraX.CameraXFragment Fragment);
    @Nullable
    public com.zentatro.skinexpert.cameraX.CameraXFragment getFragment() {
        return mFragment;
    }
    @NonNull
    public static FragmentCameraXBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default component held by DataBindingUtil, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentCameraXBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and no attach, so the root view comes back detached and without
        // parent layout params.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static FragmentCameraXBinding bind(@NonNull android.view.View view) {
        // The view must be the root of a fragment_camera_x layout, because ViewDataBinding.bind
        // picks the binding by that layout id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentCameraXBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent lets the inflater build layout params. attachToRoot decides whether the
        // new view is also added to that parent.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zentatro.skinexpert.R.layout.fragment_camera_x, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentCameraXBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.zentatro.skinexpert.R.layout.fragment_camera_x, null, false, component);
    }
    @Deprecated
    public static FragmentCameraXBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The cast holds only because this layout id maps to a FragmentCameraXBinding subclass.
        return (FragmentCameraXBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.zentatro.skinexpert.R.layout.fragment_camera_x);
    }
}
