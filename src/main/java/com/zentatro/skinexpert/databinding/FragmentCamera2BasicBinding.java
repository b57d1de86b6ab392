/*
 * Abstract binding for the fragment_camera2_basic layout. It exposes thirteen views that the
 * concrete subclass resolves: cameraLayout, an AutoFitTextureView, four guidelines, faceOval and
 * faceOvalImage, helpText and timerCount, a root frame, and two switch-camera containers. It also
 * holds a CameraFragment variable that setCameraFragment assigns. The static inflate and bind
 * overloads create the binding for that layout or attach it to an existing view, using
 * DataBindingUtil's default component when none is given.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.fragment.CameraFragment;
import com.zentatro.skinexpert.camera.ui.AutoFitTextureView;

public abstract class FragmentCamera2BasicBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final ConstraintLayout faceOval;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View faceOvalImage;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView helpText;

  /**
   * A FrameLayout inside the layout, separate from the binding's top view, which arrives in the
   * constructor as _root.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayoutCompat switchCameraExperiment;

  @NonNull
  public final FrameLayout switchCameraNoExperiment;

  @NonNull
  public final AutoFitTextureView texture;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView timerCount;

  /**
   * Null until setCameraFragment runs, and getCameraFragment returns it as is.
   */
  protected CameraFragment cameraFragment;

  /**
   * The views arrive already resolved, in this fixed parameter order, which any subclass must
   * follow when it passes its slots.
   */
  protected FragmentCamera2BasicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout cameraLayout, ConstraintLayout faceOval, View faceOvalImage,
      Guideline guidelineBottom, Guideline guidelineLeft, Guideline guidelineRight,
      Guideline guidelineTop, androidx.appcompat.widget.AppCompatTextView helpText,
      FrameLayout root, LinearLayoutCompat switchCameraExperiment,
      FrameLayout switchCameraNoExperiment, AutoFitTextureView texture,
      androidx.appcompat.widget.AppCompatTextView timerCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraLayout = cameraLayout;
    this.faceOval = faceOval;
    this.faceOvalImage = faceOvalImage;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.helpText = helpText;
    // The this qualifier is required because the parameter root shadows the field.
    this.root = root;
    this.switchCameraExperiment = switchCameraExperiment;
    this.switchCameraNoExperiment = switchCameraNoExperiment;
    this.texture = texture;
    this.timerCount = timerCount;
  }

  /**
   * Abstract, so how the fragment is stored and bound is left to the subclass.
   */
  public abstract void setCameraFragment(@Nullable CameraFragment cameraFragment);

  @Nullable
  public CameraFragment getCameraFragment() {
    return cameraFragment;
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view is not added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Deprecated, yet the non-deprecated overloads delegate here with the default component.
    return ViewDataBinding.<FragmentCamera2BasicBinding>inflateInternal(inflater, R.layout.fragment_camera2_basic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCamera2BasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<FragmentCamera2BasicBinding>inflateInternal(inflater, R.layout.fragment_camera2_basic, null, false, component);
  }

  public static FragmentCamera2BasicBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from fragment_camera2_basic, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCamera2BasicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding by layout id and casts the library's result to this type.
    return (FragmentCamera2BasicBinding)bind(component, view, R.layout.fragment_camera2_basic);
  }
}
