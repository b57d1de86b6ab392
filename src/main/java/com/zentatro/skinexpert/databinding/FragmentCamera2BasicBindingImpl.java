/*
 * Keeps the camera screen's views in step with a CameraFragment. It finds the views once, shows
 * the fragment's timer count as text and sends three button clicks back to the fragment. Setters
 * and property-change callbacks only set bits in mDirtyFlags and ask for a rebind. executeBindings
 * later reads and clears those bits under the object lock and updates just the views the bits
 * cover. Clicks pass through callback listeners numbered 1 to 3 into _internalCallbackOnClick,
 * which reads the current fragment at click time.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public class FragmentCamera2BasicBindingImpl extends FragmentCamera2BasicBinding implements com.zentatro.skinexpert.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have ids get fixed slots 5 to 15 in the bindings array. Slots 0 to 4 (the
        // root, the timer text and the three buttons) are found by mapBindings without this table.
        // These numbers must match the casts in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_layout, 5);
        sViewsWithIds.put(R.id.texture, 6);
        sViewsWithIds.put(R.id.help_text, 7);
        sViewsWithIds.put(R.id.face_oval, 8);
        sViewsWithIds.put(R.id.guidelineLeft, 9);
        sViewsWithIds.put(R.id.guidelineRight, 10);
        sViewsWithIds.put(R.id.guidelineTop, 11);
        sViewsWithIds.put(R.id.guidelineBottom, 12);
        sViewsWithIds.put(R.id.face_oval_image, 13);
        sViewsWithIds.put(R.id.switch_camera_no_experiment, 14);
        sViewsWithIds.put(R.id.switch_camera_experiment, 15);
    }

    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView3;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    /**
     * Every bit starts set, but the constructor's call to invalidateAll replaces this value with
     * only the full-rebind bit 0x4.
     */
    private long mDirtyFlags = -1L;

    public FragmentCamera2BasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the size of the bindings array, one more than the highest slot, 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentCamera2BasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the fragment, which setCameraFragment
        // registers as field 0.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.view.View) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (androidx.constraintlayout.widget.Guideline) bindings[9]
                , (androidx.constraintlayout.widget.Guideline) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (android.widget.FrameLayout) bindings[0]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
                , (android.widget.FrameLayout) bindings[14]
                , (com.zentatro.skinexpert.camera.ui.AutoFitTextureView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                );
        this.mboundView2 = (androidx.appcompat.widget.AppCompatButton) bindings[2];
        // Each tag that mapBindings read to find an unnamed view is cleared once the view is held
        // in a field.
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        this.mboundView4.setTag(null);
        this.root.setTag(null);
        this.timerCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind, after every view field and listener has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than ORing them, because the full-rebind bit alone
                // re-reads the timer and attaches the listeners. Earlier pending bits therefore
                // need not be kept.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as a pending change, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 2 is accepted here. Any other id returns false, so the caller can tell
        // that nothing was set.
        boolean variableSet = true;
        // 2: cameraFragment
        if (2 == variableId) {
            setCameraFragment((com.zentatro.skinexpert.camera.fragment.CameraFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCameraFragment(@Nullable com.zentatro.skinexpert.camera.fragment.CameraFragment CameraFragment) {
        // Registers the new fragment as observed local field 0, so its property changes arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, CameraFragment);
        this.cameraFragment = CameraFragment;
        synchronized(this) {
            // Setting 0x1 makes the next executeBindings re-read the timer count from the new
            // fragment.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the same variable id that setVariable accepts.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 is ever registered, so any other id falls through and returns
                // false.
                return onChangeCameraFragment((com.zentatro.skinexpert.camera.fragment.CameraFragment) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCameraFragment(com.zentatro.skinexpert.camera.fragment.CameraFragment CameraFragment, int fieldId) {
        // 0: all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 10: timerCount
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and zeroed inside the lock. A change that arrives during the
            // bind then sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String cameraFragmentTimerCountJavaLangString = null;
        com.zentatro.skinexpert.camera.fragment.CameraFragment cameraFragment = this.cameraFragment;
        int cameraFragmentTimerCount = 0;

        // 0x7 covers all three flags, so any pending change re-reads the timer count.
        if ((dirtyFlags & 0x7L) != 0) {



                if (cameraFragment != null) {
                    // read CameraFragment.timerCount
                    cameraFragmentTimerCount = cameraFragment.getTimerCount();
                }


                // read ("")+(CameraFragment.timerCount)
                cameraFragmentTimerCountJavaLangString = ("") + (cameraFragmentTimerCount);
        }
        // Listeners are attached only on a full rebind. They read cameraFragment when clicked, so
        // a new fragment needs no reattach.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
            this.mboundView4.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerCount, cameraFragmentTimerCountJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads the current fragment at click time and does nothing when none is set.
        // sourceIds 1 and 2 both call finishActivityWithFailure, and 3 calls switchCamera.
        switch(sourceId) {
            case 2: {
                com.zentatro.skinexpert.camera.fragment.CameraFragment cameraFragment = this.cameraFragment;
                // CameraFragment != null
                boolean cameraFragmentJavaLangObjectNull = false;



                cameraFragmentJavaLangObjectNull = (cameraFragment) != (null);
                if (cameraFragmentJavaLangObjectNull) {




                    cameraFragment.finishActivityWithFailure();
                }
                break;
            }
            case 3: {
                // CameraFragment != null
                boolean cameraFragmentJavaLangObjectNull = false;
                com.zentatro.skinexpert.camera.fragment.CameraFragment cameraFragment = this.cameraFragment;


                cameraFragmentJavaLangObjectNull = (cameraFragment) != (null);
                if (cameraFragmentJavaLangObjectNull) {




                    cameraFragment.switchCamera();
                }
                break;
            }
            case 1: {
                // CameraFragment != null
                boolean cameraFragmentJavaLangObjectNull = false;
                com.zentatro.skinexpert.camera.fragment.CameraFragment cameraFragment = this.cameraFragment;


                cameraFragmentJavaLangObjectNull = (cameraFragment) != (null);
                if (cameraFragmentJavaLangObjectNull) {




                    cameraFragment.finishActivityWithFailure();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): cameraFragment
        flag 1 (0x2L): cameraFragment.timerCount
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
