/*
 * Declares the typed binding for the activity_web_application layout. It holds the frame and
 * updateApp FrameLayouts and imageView2, which the constructor assigns once from views the
 * subclass passes in. It also holds a WebApplicationActivity reference that only setActivity, left
 * abstract here, writes. The static inflate overloads reduce to ViewDataBinding.inflateInternal
 * with this layout id: the shorter forms supply DataBindingUtil's default component, and the
 * parentless forms inflate detached. bind recasts the binding for a view already inflated from
 * this layout.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity;

public abstract class ActivityWebApplicationBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final FrameLayout updateApp;

    /**
     * Read back by getActivity. It stays null until a subclass's setActivity stores a value.
     */
    protected WebApplicationActivity activity;

    /**
     * The three views arrive already located and cast, and this constructor only stores them. The
     * field count goes to the base class to size its observer table.
     */
    protected ActivityWebApplicationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout frame, AppCompatImageView imageView2, FrameLayout updateApp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frame = frame;
        this.imageView2 = imageView2;
        this.updateApp = updateApp;
    }

    @NonNull
    public static ActivityWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated views to root. False only uses root for layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_application, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWebApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same default-component substitution for the parentless form.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWebApplicationBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable Object component) {
        // There is no parent, so the root view is returned unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_web_application, null, false, component);
    }

    public static ActivityWebApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWebApplicationBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding for this layout id to this type.
        return (ActivityWebApplicationBinding) bind(component, view, R.layout.activity_web_application);
    }

    /**
     * Subclasses store the activity here, and getActivity returns that field.
     */
    public abstract void setActivity(@Nullable WebApplicationActivity activity);

    @Nullable
    public WebApplicationActivity getActivity() {
        return activity;
    }
}
