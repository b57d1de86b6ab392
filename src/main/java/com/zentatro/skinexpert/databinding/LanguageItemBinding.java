/*
 * Declares the binding for the language_item layout, which holds the language selection adapter
 * and the language model for one list item. The setters are abstract, and LanguageItemBindingImpl
 * implements them by recording what changed and requesting a rebind; the getters just read the
 * protected fields.
 */
package com.zentatro.skinexpert.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter;
import com.zentatro.skinexpert.model.LanguageModel;

public abstract class LanguageItemBinding extends ViewDataBinding {


    protected LanguageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);

    }
    public abstract void setLanguageSelectionAdapter(@Nullable LanguageSelectionAdapter languageSelectionAdapter);
    @Nullable
    public LanguageSelectionAdapter getLanguageSelectionAdapter() {
        return languageSelectionAdapter;
    }
    public abstract void setLanguageItem(@Nullable LanguageModel languageItem);
    @Nullable
    public LanguageModel getLanguageItem() {
        return languageItem;
    }



    @Nullable
    protected LanguageSelectionAdapter languageSelectionAdapter;
    @Nullable
    protected LanguageModel languageItem;


    /**
     * The public helpers all pass DataBindingUtil's default component to the deprecated overloads
     * below, which do the work. With no parent, the inflated root is not attached anywhere.
     */
    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Nullable
    public static LanguageItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This binding comes back only if R.layout.language_item is inflated with data binding;
        // the result is null if the layout is not a binding layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.language_item, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static LanguageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with a null parent and attachToRoot false, so no parent
        // layout params are applied.
        return ViewDataBinding.inflateInternal(inflater, R.layout.language_item, null, false, component);
    }
    @Nullable
    @Deprecated
    public static LanguageItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from language_item.
        return (LanguageItemBinding)ViewDataBinding.bind(component, view, R.layout.language_item);
    }

}
