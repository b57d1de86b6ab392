/*
 * Declares the typed binding for the image preview layout: an error message, the preview image and
 * a retry text, plus an ImagePreviewFragment variable for the click handlers. Subclasses store
 * that variable through setPreviewFragment, and getPreviewFragment returns it. The static inflate
 * and bind overloads load R.layout.image_preview_fragment, using DataBindingUtil's default
 * component when none is passed.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment;

public abstract class ImagePreviewFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final ImageView preview;

  @NonNull
  public final TextView retry;

  /**
   * Written by the subclass's setPreviewFragment; null until it is set.
   */
  protected ImagePreviewFragment mPreviewFragment;

  protected ImagePreviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessage, ImageView preview, TextView retry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessage = errorMessage;
    this.preview = preview;
    this.retry = retry;
  }

  /**
   * The implementation stores the fragment and marks it dirty so click handling sees it.
   */
  public abstract void setPreviewFragment(@Nullable ImagePreviewFragment previewFragment);

  @Nullable
  public ImagePreviewFragment getPreviewFragment() {
    return mPreviewFragment;
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, optionally attaching to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImagePreviewFragmentBinding>inflateInternal(inflater, R.layout.image_preview_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImagePreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation: no parent is passed.
    return ViewDataBinding.<ImagePreviewFragmentBinding>inflateInternal(inflater, R.layout.image_preview_fragment, null, false, component);
  }

  public static ImagePreviewFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePreviewFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (ImagePreviewFragmentBinding)bind(component, view, R.layout.image_preview_fragment);
  }
}
