/*
 * Declares the typed binding for the activity_spalsh_screen layout. It holds that layout's
 * error-message text view and imageView2, plus a nullable display string read through getDisplay;
 * setDisplay is left abstract for the concrete subclass. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with the same layout id, and the shorter forms fill in
 * DataBindingUtil's default component. bind casts the binding of a view already inflated from this
 * layout back to this type.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class ActivitySpalshScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView errorMessage;

  @NonNull
  public final AppCompatImageView imageView2;

  /**
   * Backing field for getDisplay. Only subclasses write it, through their setDisplay.
   */
  protected String display;

  /**
   * The views arrive already located and cast, and this constructor only stores them.
   * _localFieldCount goes straight to the base class, which uses it to size its table of observed
   * fields.
   */
  protected ActivitySpalshScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView errorMessage, AppCompatImageView imageView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.imageView2 = imageView2;
  }

  public abstract void setDisplay(@Nullable String display);

  @Nullable
  public String getDisplay() {
    return display;
  }

  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component, so callers that never installed one still get
    // a binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_spalsh_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySpalshScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view comes back detached and the caller places it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_spalsh_screen, null, false, component);
  }

  public static ActivitySpalshScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpalshScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the ViewDataBinding returned for this layout id back to this type.
    return (ActivitySpalshScreenBinding)bind(component, view, R.layout.activity_spalsh_screen);
  }
}
