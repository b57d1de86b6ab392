/*
 * Typed view binding for the activity_app_not_supported layout, exposing its error_message text
 * view and a nullable display string. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * fill it in from DataBindingUtil.getDefaultComponent(), and bind does the same for an already
 * inflated view. The abstract setDisplay is implemented by ActivityAppNotSupportedBindingImpl,
 * which only stores the value that getDisplay reads back.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class ActivityAppNotSupportedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView errorMessage;

  /**
   * Starts as null; subclasses write it in setDisplay.
   */
  protected String display;

  protected ActivityAppNotSupportedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
  }

  public abstract void setDisplay(@Nullable String display);

  @Nullable
  public String getDisplay() {
    return display;
  }

  @NonNull
  public static ActivityAppNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAppNotSupportedBinding>inflateInternal(inflater, R.layout.activity_app_not_supported, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAppNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAppNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and attachToRoot false, so the inflated root is left detached for the
    // caller to add.
    return ViewDataBinding.<ActivityAppNotSupportedBinding>inflateInternal(inflater, R.layout.activity_app_not_supported, null, false, component);
  }

  public static ActivityAppNotSupportedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAppNotSupportedBinding bind(@NonNull View view, @Nullable Object component) {
    // bind is matched against this layout id, and the result is cast to this type.
    return (ActivityAppNotSupportedBinding)bind(component, view, R.layout.activity_app_not_supported);
  }
}
