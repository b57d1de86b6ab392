/*
 * Declares the typed binding for the web application layout: a loading overlay, a progress bar and
 * a WebView, with no binding variables. The static inflate and bind methods all lead to
 * inflateInternal or bind with the layout's resource id. Each overload that takes no component
 * supplies DataBindingUtil's default component.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

/**
 * Abstract, so code holds this type while inflate and bind return the concrete implementation that
 * the data binding library picks for this layout.
 */
public abstract class FragmentWebApplicationBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat loading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView webView;

  /**
   * Takes the already-found views and stores them in final fields. _localFieldCount is how many
   * observable slots the subclass uses.
   */
  protected FragmentWebApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat loading, ProgressBar progressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @NonNull
  public static FragmentWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component, optionally attaching to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_web_application and returns its binding.
    return ViewDataBinding.<FragmentWebApplicationBinding>inflateInternal(inflater, R.layout.fragment_web_application, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWebApplicationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new view stays detached.
    return ViewDataBinding.<FragmentWebApplicationBinding>inflateInternal(inflater, R.layout.fragment_web_application, null, false, component);
  }

  public static FragmentWebApplicationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebApplicationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast assumes the view really came from
    // R.layout.fragment_web_application.
    return (FragmentWebApplicationBinding)bind(component, view, R.layout.fragment_web_application);
  }
}
