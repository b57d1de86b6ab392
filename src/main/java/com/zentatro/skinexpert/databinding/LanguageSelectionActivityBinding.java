/*
 * Declares the binding for the language selection screen. It exposes the continue button, the grid
 * of language options and the root layout as final fields, and holds the activity and the adapter
 * as bound variables. The setters are abstract and left to a subclass, and the getters read the
 * protected fields. The static helpers inflate or bind language_selection_activity through the
 * deprecated overloads, passing the default binding component.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public abstract class LanguageSelectionActivityBinding extends ViewDataBinding {
    @NonNull

	public final androidx.appcompat.widget.AppCompatButton continueVideo;
    @NonNull

	public final android.widget.GridView languageOptions;
    @NonNull

	public final androidx.appcompat.widget.LinearLayoutCompat root;


    /**
     * The views are fixed at construction by the subclass that found them in the layout;
     * _localFieldCount tells the base class how many observables it may register.
     */
    protected LanguageSelectionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
									, androidx.appcompat.widget.AppCompatButton continueVideo
									, android.widget.GridView languageOptions
									, androidx.appcompat.widget.LinearLayoutCompat root
									) {
        super(_bindingComponent, _root, _localFieldCount);

        this.continueVideo = continueVideo;
        this.languageOptions = languageOptions;
        this.root = root;
    }
    public abstract void setActivity(@Nullable com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity activity);
    @Nullable
    public com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity getActivity() {
        return activity;
    }
    public abstract void setLanguageSelectionAdapter(@Nullable com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter languageSelectionAdapter);
    @Nullable
    public com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter getLanguageSelectionAdapter() {
        return languageSelectionAdapter;
    }



    /**
     * The getters return these fields as the subclass's setters last left them.
     */
    @Nullable
    protected com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity activity;
    @Nullable
    protected com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter languageSelectionAdapter;


    /**
     * Inflates with no parent, so the caller must place the returned root view itself.
     */
    @NonNull
    public static LanguageSelectionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LanguageSelectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds a view that was already inflated from language_selection_activity; the cast in the
     * overload below assumes that layout.
     */
    @Nullable
    public static LanguageSelectionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LanguageSelectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This relies on R.layout.language_selection_activity being a data binding layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.language_selection_activity, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static LanguageSelectionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means no parent layout params are applied to the
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.language_selection_activity, null, false, component);
    }
    @Nullable
    @Deprecated
    public static LanguageSelectionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LanguageSelectionActivityBinding)ViewDataBinding.bind(component, view, R.layout.language_selection_activity);
    }

}
