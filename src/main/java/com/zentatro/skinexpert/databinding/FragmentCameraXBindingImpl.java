/*
 * Binds the CameraX screen to a CameraXFragment. It locates the views, shows the fragment's
 * language-model instruction text and its timer count, and sends three button clicks to the
 * fragment. setFragment and the fragment's property changes only mark bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears the bits under the lock and updates only
 * the views those bits cover. Four bits are used: one each for the fragment, its language model
 * and its timer count, and a full-rebind bit that also attaches the click listeners.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public class FragmentCameraXBindingImpl extends FragmentCameraXBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids occupy slots 6 to 15 of the bindings array. Slots 0 to 5 (the root,
        // help text, timer text and three buttons) are found by mapBindings without this table.
        // The constructor's casts must match these numbers.
        sViewsWithIds.put(R.id.view_finder, 6);
        sViewsWithIds.put(R.id.graphicOverlay_finder, 7);
        sViewsWithIds.put(R.id.switch_camera_no_experiment, 8);
        sViewsWithIds.put(R.id.face_oval, 9);
        sViewsWithIds.put(R.id.guidelineLeft, 10);
        sViewsWithIds.put(R.id.guidelineRight, 11);
        sViewsWithIds.put(R.id.guidelineTop, 12);
        sViewsWithIds.put(R.id.guidelineBottom, 13);
        sViewsWithIds.put(R.id.face_oval_image, 14);
        sViewsWithIds.put(R.id.switch_camera_experiment, 15);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView5;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to the full-rebind
     * bit 0x8.
     */
    private long mDirtyFlags = -1L;

    public FragmentCameraXBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots, indexes 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCameraXBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the fragment, which setFragment registers as field 0.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.view.View) bindings[14]
                , (com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
                , (android.widget.FrameLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.camera.view.PreviewView) bindings[6]
                );
        // helpText is located through its tag rather than by id, since its text is bound. Its tag
        // is cleared like the others.
        this.helpText.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.mboundView5.setTag(null);
        this.root.setTag(null);
        this.timerCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 3);
        mCallback12 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, because 0x8 falls inside both text masks and
                // the listener test, so one bit refreshes every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is accepted. Any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        // 7: fragment
        if (7 == variableId) {
            setFragment((com.zentatro.skinexpert.cameraX.CameraXFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zentatro.skinexpert.cameraX.CameraXFragment Fragment) {
        // Registers the fragment as observed field 0, so its property notifications reach
        // onChangeFragment.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 7 matches the id accepted in setVariable.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((com.zentatro.skinexpert.cameraX.CameraXFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(com.zentatro.skinexpert.cameraX.CameraXFragment Fragment, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 8: languageModel
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // 10: timerCount
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids leave the flags untouched and return false, so no rebind is requested
        // for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags under the lock means a change made during the bind
            // sets new bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentLanguageModelTurnYourPhoneText = null;
        int fragmentTimerCount = 0;
        java.lang.String fragmentTimerCountJavaLangString = null;
        com.zentatro.skinexpert.model.LanguageModel fragmentLanguageModel = null;
        com.zentatro.skinexpert.cameraX.CameraXFragment fragment = mFragment;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is the fragment, language model and full-rebind bits (0x1 | 0x2 | 0x8). For
            // example, a timer-only change gives 0x4, and 0x4 & 0xb is 0, so this block is
            // skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                if (fragment != null) {
                    // read Fragment.languageModel
                    fragmentLanguageModel = fragment.getLanguageModel();
                }


                // With no fragment or no language model the text stays null, and helpText is then
                // set to null text.
                if (fragmentLanguageModel != null) {
                    // read Fragment.languageModel.turnYourPhoneText
                    fragmentLanguageModelTurnYourPhoneText = fragmentLanguageModel.turnYourPhoneText;
                }
            }
            // 0xd is the fragment, timer count and full-rebind bits (0x1 | 0x4 | 0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                if (fragment != null) {
                    // read Fragment.timerCount
                    fragmentTimerCount = fragment.getTimerCount();
                }


                // read ("")+(Fragment.timerCount)
                fragmentTimerCountJavaLangString = ("") + (fragmentTimerCount);
            }
        }
        // Uses the same mask as the read above, so helpText is written only when its value was
        // recomputed, not with the unset null local.
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, fragmentLanguageModelTurnYourPhoneText);
        }
        // Only the full-rebind bit attaches the listeners. Each listener looks up mFragment when
        // clicked, so later fragments are picked up without reattaching.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView4.setOnClickListener(mCallback13);
            this.mboundView5.setOnClickListener(mCallback14);
        }
        // Uses the same 0xd mask as the read, so the timer text is never overwritten by the
        // default that was not recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerCount, fragmentTimerCountJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mFragment at click time and skips the call when no fragment is set. Ids
        // 1 and 2 both call finishActivityWithFailure, and id 3 calls switchCamera.
        switch(sourceId) {
            case 3: {
                com.zentatro.skinexpert.cameraX.CameraXFragment fragment = mFragment;
                // Fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.switchCamera();
                }
                break;
            }
            case 1: {
                com.zentatro.skinexpert.cameraX.CameraXFragment fragment = mFragment;
                // Fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.finishActivityWithFailure();
                }
                break;
            }
            case 2: {
                // Fragment != null
                boolean fragmentJavaLangObjectNull = false;
                com.zentatro.skinexpert.cameraX.CameraXFragment fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.finishActivityWithFailure();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): fragment.languageModel
        flag 2 (0x4L): fragment.timerCount
        flag 3 (0x8L): full rebind
    flag mapping end*/
}
