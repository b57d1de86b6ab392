/*
 * Abstract data binding class for the custom media player layout. It holds the blur container, the
 * controller frame and the seek bar, plus a CustomMediaController variable for the layout's
 * expressions. The short inflate and bind overloads supply the default binding component and pass
 * on to the deprecated variants, which do the actual inflation or binding. setMediaController is
 * left to the generated subclass.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.introVideo.CustomMediaController;

public abstract class CustomMediaPlayerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat blur;

  @NonNull
  public final FrameLayout controller;

  @NonNull
  public final AppCompatSeekBar seekBar;

  /**
   * Null until setMediaController is called on the subclass; getMediaController only returns it.
   */
  protected CustomMediaController mediaController;

  protected CustomMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat blur, FrameLayout controller, AppCompatSeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blur = blur;
    this.controller = controller;
    this.seekBar = seekBar;
  }

  public abstract void setMediaController(@Nullable CustomMediaController mediaController);

  @Nullable
  public CustomMediaController getMediaController() {
    return mediaController;
  }

  @NonNull
  public static CustomMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already exists. The component variant casts the result, so the view must
   * have been inflated from custom_media_player.
   */
  public static CustomMediaPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CustomMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates custom_media_player, which must be the layout that generates this binding class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_media_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CustomMediaPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached root whose XML layout
    // parameters are not applied until the caller adds it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_media_player, null, false, component);
  }

  @Deprecated
  public static CustomMediaPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    return (CustomMediaPlayerBinding) ViewDataBinding.bind(component, view, R.layout.custom_media_player);
  }
}
