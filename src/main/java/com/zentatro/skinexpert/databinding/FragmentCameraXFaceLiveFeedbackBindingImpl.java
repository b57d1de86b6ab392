/*
 * Binds the live face-feedback camera layout to its fragment. It wires the back and switch-camera
 * icons to the fragment and keeps the timer text in step with the fragment's timer count. Setting
 * the fragment, or a change the fragment reports, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and updates only what they cover. Clicks go
 * through two numbered OnClickListener objects to _internalCallbackOnClick, which reads the
 * current fragment at click time.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the numbered listeners mCallback16 and mCallback17
 * report clicks back to _internalCallbackOnClick with their source id.
 */
public class FragmentCameraXFaceLiveFeedbackBindingImpl extends FragmentCameraXFaceLiveFeedbackBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array, so the views at indexes 4 to 14 are
        // found by id rather than by binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_finder, 4);
        sViewsWithIds.put(R.id.graphicOverlay_finder, 5);
        sViewsWithIds.put(R.id.face_oval, 6);
        sViewsWithIds.put(R.id.guidelineLeft, 7);
        sViewsWithIds.put(R.id.guidelineRight, 8);
        sViewsWithIds.put(R.id.guidelineTop, 9);
        sViewsWithIds.put(R.id.guidelineBottom, 10);
        sViewsWithIds.put(R.id.black_strip_top, 11);
        sViewsWithIds.put(R.id.black_strip_skin_analyser_text, 12);
        sViewsWithIds.put(R.id.face_oval_image, 13);
        sViewsWithIds.put(R.id.error_message, 14);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public FragmentCameraXFaceLiveFeedbackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 15 slots, indexes 0 to 14, with the root and the views it
        // finds; a view found by neither its binding tag nor an id in sViewsWithIds stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCameraXFaceLiveFeedbackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one observable slot, number 0, which holds the fragment.
        // The later arguments hand each array slot to the matching public view field.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.view.View) bindings[13]
            , (com.zentatro.skinexpert.cameraX.faceDetection.GraphicOverlay) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.camera.view.PreviewView) bindings[4]
            );
        // These four views were found through binding tags, which are cleared here once they are
        // mapped.
        this.blackStripBackIcon.setTag(null);
        this.blackStripSwitchCameraIcon.setTag(null);
        this.root.setTag(null);
        this.timerCount.setTag(null);
        // Stores this binding on the root view so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback16 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the case values _internalCallbackOnClick switches on: 1 is the
        // back icon and 2 is the switch-camera icon.
        mCallback17 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 2);
        // Sets the rebind-all bit, so the first executeBindings attaches the click listeners and
        // fills the timer text even before a fragment is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is in the 0x7 mask too, so rebind-all covers every
                // update and the other bits add nothing.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due. The bits stay set until executeBindings runs,
            // including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id but 7, so callers can tell the variable belongs to another
        // binding.
        boolean variableSet = true;
        // 7: binding variable id of "fragment"
        if (7 == variableId) {
            setFragment((com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback Fragment) {
        // Observes the new fragment in local field 0, so changes it reports reach onFieldChange.
        // Passing null stops observing the old one.
        updateRegistration(0, Fragment);
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's own listeners that variable 7 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed field, so any other id is ignored and reported as no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeFragment((com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFragment(com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback Fragment, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 10: timerCount changed
        else if (fieldId == 10) {
            // Field id 10 is timerCount. Setting 0x2 makes the next pass rewrite the timer text
            // without re-attaching the listeners, because 0x2 lies outside 0x4.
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
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String fragmentTimerCountJavaLangString = null;
        java.lang.String fragmentTimerCountStringValueOf = null;
        com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback fragment = mFragment;
        int fragmentTimerCount = 0;

        // Any of the three bits needs the text. For example, timerCount 3 gives "3". A null
        // fragment leaves the count at 0 and shows "0".
        if ((dirtyFlags & 0x7L) != 0) {


                if (fragment != null) {
                    // read fragment.timerCount
                    fragmentTimerCount = fragment.getTimerCount();
                }


                // read String.valueOf(fragment.timerCount)
                fragmentTimerCountStringValueOf = java.lang.String.valueOf(fragmentTimerCount);

            // read ("" + String.valueOf(fragment.timerCount))
            fragmentTimerCountJavaLangString = ("" + fragmentTimerCountStringValueOf);
        }
        // Listeners are attached only on rebind-all, once after construction, because the listener
        // objects themselves never change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.blackStripBackIcon.setOnClickListener(mCallback16);
            this.blackStripSwitchCameraIcon.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timerCount, fragmentTimerCountJavaLangString);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case reads mFragment once into a local and does nothing while no fragment is set.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // fragment
                com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Back-icon click, from mCallback16.
                    fragment.finishActivityWithFailure();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // fragment
                com.zentatro.skinexpert.cameraX.CameraXFragmentFaceLiveFeedback fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    // Switch-camera icon click, from mCallback17.
                    fragment.switchCamera();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): fragment.timerCount
        flag 2 (0x4L): rebind all
    flag mapping end*/
}
