/*
 * Typed view binding for the activity_camera_x layout, whose only exposed view is the FrameLayout
 * container. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated overloads that take one. Those overloads call
 * ViewDataBinding.inflateInternal with R.layout.activity_camera_x, and bind wraps an existing view
 * the same way. No variables are declared, so nothing beyond view lookup is bound.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class ActivityCameraXBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  protected ActivityCameraXBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only uses root for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCameraXBinding>inflateInternal(inflater, R.layout.activity_camera_x, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCameraXBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the container comes back unattached.
    return ViewDataBinding.<ActivityCameraXBinding>inflateInternal(inflater, R.layout.activity_camera_x, null, false, component);
  }

  public static ActivityCameraXBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCameraXBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCameraXBinding)bind(component, view, R.layout.activity_camera_x);
  }
}
