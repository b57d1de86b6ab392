/*
 * Binds the language selection screen's continue button to the selected language of a
 * LanguageSelectionAdapter and routes its clicks to a LanguageSelectionActivity. The setters and
 * the adapter's change notifications only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, reads the adapter's selected language, and
 * updates the button's background, enabled state and text. Every access to mDirtyFlags happens
 * inside synchronized(this), so setters on other threads cannot lose bits.
 */
package com.zentatro.skinexpert.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zentatro.skinexpert.R;

public class LanguageSelectionActivityBindingImpl extends LanguageSelectionActivityBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The grid is found by its id and lands at bindings index 2; the root layout (0) and
        // button (1) are resolved by mapBindings from their tags.
        sViewsWithIds.put(R.id.languageOptions, 2);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public LanguageSelectionActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LanguageSelectionActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; only the adapter, at slot 0, is observed.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.GridView) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        // Clears the binding tags now that mapBindings has resolved the views.
        this.continueVideo.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 means full invalidation and replaces any pending bits; it alone passes
                // every check in executeBindings, so all views and the listener get set.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 11: languageSelectionAdapter
        if (11 == variableId) {
            setLanguageSelectionAdapter((com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter) variable);
        }
        // 1: activity
        else if (1 == variableId) {
            setActivity((com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLanguageSelectionAdapter(@Nullable com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter LanguageSelectionAdapter) {
        // Registers the adapter as observable in slot 0, so its property notifications come back
        // through onFieldChange.
        updateRegistration(0, LanguageSelectionAdapter);
        this.languageSelectionAdapter = LanguageSelectionAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity Activity) {
        // Unlike the adapter, the activity is not observed and sets bit 0x2, which no view update
        // checks; it is read only when the button is clicked.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLanguageSelectionAdapter((com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLanguageSelectionAdapter(com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter LanguageSelectionAdapter, int fieldId) {
        // 0: all fields
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 16: selectedLanguage
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change made while the views update sets
        // fresh bits and leads to another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String continueButton = null;
        com.zentatro.skinexpert.model.LanguageModel selectedLanguage = null;
        com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionAdapter languageSelectionAdapter = this.languageSelectionAdapter;
        boolean languageSelectionAdapterSelectedLanguageNotNull = false;
        android.graphics.drawable.Drawable langSelectionContinueBtn = null;

        // 0xd is 0x1 | 0x4 | 0x8: a new adapter, a changed selected language, or full
        // invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (languageSelectionAdapter != null) {
                    // read languageSelectionAdapter.selectedLanguage
                    selectedLanguage = languageSelectionAdapter.getSelectedLanguage();
                }


                if (selectedLanguage != null) {
                    // read languageSelectionAdapter.selectedLanguage != null
                    languageSelectionAdapterSelectedLanguageNotNull = true;
                }
            // The bits 0x10 to 0x80 are local markers for the branch taken; 0x80 marks a non-null
            // selected language so its text is read below.
            if((dirtyFlags & 0xdL) != 0) {
                if(languageSelectionAdapterSelectedLanguageNotNull) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read languageSelectionAdapter.selectedLanguage != null ? @drawable/button_green : @drawable/button_gray
                langSelectionContinueBtn = languageSelectionAdapterSelectedLanguageNotNull ? androidx.appcompat.content.res.AppCompatResources.getDrawable(continueVideo.getContext(), R.drawable.button_green) : androidx.appcompat.content.res.AppCompatResources.getDrawable(continueVideo.getContext(), R.drawable.button_gray);
        }
        // Example: after invalidateAll with no adapter, selectedLanguage stays null, 0x10 and 0x40
        // are set, and this block is skipped.
        if ((dirtyFlags & 0x80L) != 0) {
            if (selectedLanguage != null) {
                // read selectedLanguage.continueText
                continueButton = selectedLanguage.continueText;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Without a selected language the button falls back to the continue_en string, is
            // drawn gray and is disabled.
            if (!languageSelectionAdapterSelectedLanguageNotNull) {
                continueButton = this.continueVideo.getResources().getString(R.string.continue_en);
            }
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.continueVideo, langSelectionContinueBtn);
            this.continueVideo.setEnabled(languageSelectionAdapterSelectedLanguageNotNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueVideo, continueButton);
        }
        // mCallback1 never changes, so the listener is attached only on full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.continueVideo.setOnClickListener(mCallback1);
        }
    }
    // callback 1
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.zentatro.skinexpert.activities.languageSelection.LanguageSelectionActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // A click while no activity is set does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


            activity.moveToNextScreen();
        }
    }
}
