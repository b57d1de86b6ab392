/*
 * Declares the typed binding for the permission screen layout: a continue button and a text view,
 * plus a PermissionActivity variable used by the button's click handler. The subclass stores the
 * activity through setActivity, and getActivity returns it. Every static inflate or bind overload
 * resolves R.layout.permissionactivity, passing DataBindingUtil's default component when the
 * caller gives none.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.PermissionActivity;

/**
 * Abstract, so callers use this type while the data binding library supplies the implementing
 * class.
 */
public abstract class PermissionactivityBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueVideo;

  @NonNull
  public final AppCompatTextView permissiontext;

  /**
   * Written by the subclass's setActivity; null until it is set.
   */
  protected PermissionActivity mActivity;

  protected PermissionactivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton continueVideo, AppCompatTextView permissiontext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueVideo = continueVideo;
    this.permissiontext = permissiontext;
  }

  /**
   * The implementation stores the activity and marks it dirty; clicks read it at click time.
   */
  public abstract void setActivity(@Nullable PermissionActivity activity);

  @Nullable
  public PermissionActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, optionally attaching to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the permission layout and returns its binding.
    return ViewDataBinding.<PermissionactivityBinding>inflateInternal(inflater, R.layout.permissionactivity, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PermissionactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PermissionactivityBinding>inflateInternal(inflater, R.layout.permissionactivity, null, false, component);
  }

  public static PermissionactivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionactivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.permissionactivity.
    return (PermissionactivityBinding)bind(component, view, R.layout.permissionactivity);
  }
}
