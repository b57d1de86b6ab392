/*
 * Typed view binding for the activity_capture_and_generate_s3_link layout, exposing its
 * instant_checkup_image view as an AppCompatImageView. The plain inflate overloads supply
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads, which call
 * ViewDataBinding.inflateInternal with this layout id. bind(View) likewise forwards to bind(View,
 * Object), which looks the view up against the same id and casts the result. No binding variables
 * are declared, so instances only give typed access to the view.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class ActivityCaptureAndGenerateS3LinkBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView instantCheckupImage;

  protected ActivityCaptureAndGenerateS3LinkBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView instantCheckupImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // Stored once at construction and final, so the reference stays valid for the binding's whole
    // life.
    this.instantCheckupImage = instantCheckupImage;
  }

  @NonNull
  public static ActivityCaptureAndGenerateS3LinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureAndGenerateS3LinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCaptureAndGenerateS3LinkBinding>inflateInternal(inflater, R.layout.activity_capture_and_generate_s3_link, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCaptureAndGenerateS3LinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCaptureAndGenerateS3LinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must add the returned root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityCaptureAndGenerateS3LinkBinding>inflateInternal(inflater, R.layout.activity_capture_and_generate_s3_link, null, false, component);
  }

  public static ActivityCaptureAndGenerateS3LinkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCaptureAndGenerateS3LinkBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityCaptureAndGenerateS3LinkBinding)bind(component, view, R.layout.activity_capture_and_generate_s3_link);
  }
}
