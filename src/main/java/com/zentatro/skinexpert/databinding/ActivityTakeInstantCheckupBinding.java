/*
 * Declares the typed binding for the activity_take_instant_checkup layout. Five final fields
 * expose the analyzing text, the frame, the glass layer, the checkup image and the loading frame;
 * the constructor sets each once from views the subclass locates. The class declares no layout
 * variables, so callers work only with these view references. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and the shorter ones substitute
 * DataBindingUtil's default component. bind recasts the binding found for an existing view.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class ActivityTakeInstantCheckupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView analyzingText;

  @NonNull
  public final FrameLayout frame;

  /**
   * glassLayer is typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View glassLayer;

  @NonNull
  public final AppCompatImageView instantCheckupImage;

  /**
   * loading is a second FrameLayout, separate from frame.
   */
  @NonNull
  public final FrameLayout loading;

  /**
   * _localFieldCount is passed to the base class, where it sizes the table of observed fields.
   */
  protected ActivityTakeInstantCheckupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView analyzingText, FrameLayout frame, View glassLayer,
      AppCompatImageView instantCheckupImage, FrameLayout loading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.analyzingText = analyzingText;
    this.frame = frame;
    this.glassLayer = glassLayer;
    this.instantCheckupImage = instantCheckupImage;
    this.loading = loading;
  }

  @NonNull
  public static ActivityTakeInstantCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakeInstantCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated views join root or only borrow its layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_instant_checkup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTakeInstantCheckupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityTakeInstantCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_instant_checkup, null, false, component);
  }

  public static ActivityTakeInstantCheckupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTakeInstantCheckupBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the generic binding for this layout id to this type.
    return (ActivityTakeInstantCheckupBinding)bind(component, view, R.layout.activity_take_instant_checkup);
  }
}
