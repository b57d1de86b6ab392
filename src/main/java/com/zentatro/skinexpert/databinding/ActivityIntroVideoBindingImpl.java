/*
 * Concrete binding for the intro video layout that keeps the continue button in step with the
 * activity. Changes are recorded as bits in mDirtyFlags: setActivity and the activity's property
 * callbacks set bits. executeBindings takes and clears those bits, then re-reads only the values
 * whose bits are set before updating the button's enabled state, background, text and click
 * listener. Clicks return through mCallback11 to _internalCallbackOnClick, which calls the
 * activity's moveToNextScreen.
 */
package com.zentatro.skinexpert.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public class ActivityIntroVideoBindingImpl extends ActivityIntroVideoBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the texture view is looked up by id, at index 2 of the bindings array. The root and
        // the button, at indexes 0 and 1, are found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.texture_view, 2);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ActivityIntroVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityIntroVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.TextureView) bindings[2]
            );
        // The binding tags used to find these views are cleared once the views have been
        // collected.
        this.continueVideo.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Sets only flag 0x8, yet every mask in executeBindings includes that bit. The first pass
        // therefore reads both activity properties and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity Activity) {
        // Registers this binding to observe the activity as local field 0, so the activity's
        // property changes reach onFieldChange with that id.
        updateRegistration(0, Activity);
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActivity((com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivity(com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity object, int fieldId) {
        // Field id 0 means any property may have changed, so it marks the activity bit, which all
        // the masks below include.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a change that arrives during binding
        // sets fresh bits and is handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity activity = this.activity;
        boolean buttonEnabled = false;
        com.zentatro.skinexpert.model.LanguageModel languageModel = null;
        java.lang.String languageModelContinueText = null;
        android.graphics.drawable.Drawable buttonEnabledContinueVideoAndroidDrawableButtonGreenContinueVideoAndroidDrawableButtonGray = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb combines the activity, buttonEnabled and invalidateAll bits. For example,
            // flags of 0x2 alone pass this test but fail the 0xd test, so only the enabled state
            // and background are refreshed.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (activity != null) {
                        // read activity.buttonEnabled
                        buttonEnabled = activity.isButtonEnabled();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(buttonEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // With no activity, buttonEnabled stays false, so the button is drawn gray and
                    // disabled.
                    buttonEnabledContinueVideoAndroidDrawableButtonGreenContinueVideoAndroidDrawableButtonGray = androidx.appcompat.content.res.AppCompatResources.getDrawable(continueVideo.getContext(), buttonEnabled ? R.drawable.button_green : R.drawable.button_gray);
            }

            // Mask 0xd combines the activity, languageModel and invalidateAll bits. A null
            // activity or a null language model leaves the text null.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (activity != null) {
                        // read activity.languageModel
                        languageModel = activity.getLanguageModel();
                    }


                    if (languageModel != null) {
                        // read languageModel.continueText
                        languageModelContinueText = languageModel.continueText;
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.continueVideo.setEnabled(buttonEnabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.continueVideo, buttonEnabledContinueVideoAndroidDrawableButtonGreenContinueVideoAndroidDrawableButtonGray);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The click listener only needs attaching once, so it depends on the invalidateAll bit
            // alone.
            this.continueVideo.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueVideo, languageModelContinueText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.zentatro.skinexpert.activities.introVideo.IntroVideoActivity activity = this.activity;



        // The activity is read into a local only once, so a concurrent setActivity cannot swap it
        // between the null check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            activity.moveToNextScreen();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): activity.buttonEnabled
        flag 2 (0x4L): activity.languageModel
        flag 3 (0x8L): null
        flag 4 (0x10L): buttonEnabled ? button_green : button_gray
        flag 5 (0x20L): buttonEnabled ? button_green : button_gray
    flag mapping end*/
}
