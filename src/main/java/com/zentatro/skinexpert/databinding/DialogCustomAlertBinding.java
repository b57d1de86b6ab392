/*
 * Abstract binding for the dialog_custom_alert layout. It holds six view references that the
 * concrete subclass resolves and passes in, plus a CustomAlertDialog variable that only setDialog
 * writes. The static inflate methods inflate that layout through ViewDataBinding.inflateInternal,
 * and the bind methods wrap a view already inflated from it. Overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog;

public abstract class DialogCustomAlertBinding extends ViewDataBinding {
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dialogDescription;

  @NonNull
  public final RelativeLayout dialogHeader;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView dialogHeaderImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dialogNegativeButton;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView dialogPositiveButton;

  @NonNull
  public final androidx.appcompat.widget.LinearLayoutCompat mainContent;

  /**
   * Protected so the subclass setter can assign it. It stays null until setDialog runs.
   */
  protected CustomAlertDialog dialog;

  /**
   * _localFieldCount is how many observable fields the subclass tracks. The views arrive already
   * resolved, so this only stores them.
   */
  protected DialogCustomAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatTextView dialogDescription, RelativeLayout dialogHeader,
      androidx.appcompat.widget.AppCompatImageView dialogHeaderImage,
      androidx.appcompat.widget.AppCompatTextView dialogNegativeButton,
      androidx.appcompat.widget.AppCompatTextView dialogPositiveButton,
      androidx.appcompat.widget.LinearLayoutCompat mainContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogDescription = dialogDescription;
    this.dialogHeader = dialogHeader;
    this.dialogHeaderImage = dialogHeaderImage;
    this.dialogNegativeButton = dialogNegativeButton;
    this.dialogPositiveButton = dialogPositiveButton;
    this.mainContent = mainContent;
  }

  /**
   * Implemented by the subclass, which stores the dialog, flags the change and schedules a rebind.
   */
  public abstract void setDialog(@Nullable CustomAlertDialog dialog);

  @Nullable
  public CustomAlertDialog getDialog() {
    return dialog;
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, the same as passing a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet the non-deprecated overloads delegate here with the default
    // component.
    return ViewDataBinding.<DialogCustomAlertBinding>inflateInternal(inflater, R.layout.dialog_custom_alert, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCustomAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes the parent to null and attachToRoot to false.
    return ViewDataBinding.<DialogCustomAlertBinding>inflateInternal(inflater, R.layout.dialog_custom_alert, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from dialog_custom_alert, using the default component.
   */
  public static DialogCustomAlertBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCustomAlertBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts the library's result to this type.
    return (DialogCustomAlertBinding)bind(component, view, R.layout.dialog_custom_alert);
  }
}
