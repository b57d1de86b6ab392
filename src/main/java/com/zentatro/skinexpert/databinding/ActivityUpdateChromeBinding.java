/*
 * Declares the typed binding for the activity_update_chrome layout. It exposes the layout's
 * error-message text view and a nullable UpdateChromeActivity that the layout's expressions read.
 * setActivity is abstract, so the subclass can register the activity for change notifications and
 * schedule a rebind; getActivity returns the last value stored. The inflate overloads and bind all
 * end in inflateInternal or bind with R.layout.activity_update_chrome, using DataBindingUtil's
 * default component where none is passed.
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
import com.zentatro.skinexpert.activities.UpdateChromeActivity;

public abstract class ActivityUpdateChromeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView errorMessage;

  /**
   * Protected so the subclass's setActivity, executeBindings and click handling all read this same
   * reference.
   */
  protected UpdateChromeActivity activity;

  /**
   * Stores the located error-message view. The field count goes to the base class to size its
   * observer table.
   */
  protected ActivityUpdateChromeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView errorMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
  }

  /**
   * Implementations must store into the activity field, since getActivity reads that field.
   */
  public abstract void setActivity(@Nullable UpdateChromeActivity activity);

  @Nullable
  public UpdateChromeActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityUpdateChromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateChromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated views to root. False only takes root's layout
    // parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_chrome, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUpdateChromeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityUpdateChromeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is returned unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_chrome, null, false, component);
  }

  public static ActivityUpdateChromeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateChromeBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding for this layout id back to this type.
    return (ActivityUpdateChromeBinding)bind(component, view, R.layout.activity_update_chrome);
  }
}
