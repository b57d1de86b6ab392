/*
 * Abstract data binding class for the intro video layout. It holds the three views found in
 * activity_intro_video and the IntroVideoActivity variable that the layout reads. The short
 * inflate and bind overloads only fill in the default binding component and pass on to the
 * deprecated variants, which do the actual inflation or binding. The concrete subclass supplies
 * setActivity and the binding logic.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity;

public abstract class ActivityIntroVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton continueVideo;

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextureView textureView;

  /**
   * Set only through the subclass's setActivity; getActivity returns null until then.
   */
  protected IntroVideoActivity activity;

  protected ActivityIntroVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton continueVideo, FrameLayout root, TextureView textureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueVideo = continueVideo;
    this.root = root;
    this.textureView = textureView;
  }

  /**
   * The generated subclass implements this: it registers the activity for property changes, then
   * schedules a rebind.
   */
  public abstract void setActivity(@Nullable IntroVideoActivity activity);

  @Nullable
  public IntroVideoActivity getActivity() {
    return activity;
  }

  @NonNull
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that already exists; the view is expected to come from activity_intro_video.
   */
  public static ActivityIntroVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_intro_video, which must be a data binding layout generating this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntroVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached root whose XML layout
    // parameters are not applied until the caller adds it to a parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_intro_video, null, false, component);
  }

  @Deprecated
  public static ActivityIntroVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityIntroVideoBinding) ViewDataBinding.bind(component, view, R.layout.activity_intro_video);
  }
}
