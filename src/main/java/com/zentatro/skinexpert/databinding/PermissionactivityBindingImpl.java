/*
 * Implements the permission screen binding. It finds the root, the continue button and the
 * permission text, and on the first pass it attaches one click listener to the button. The click
 * reaches _internalCallbackOnClick, which asks the current activity to request the permission if
 * one is set. setActivity only stores the activity, sets a bit and schedules a pass. Nothing is
 * observed, and no view shows activity data.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

public class PermissionactivityBindingImpl extends PermissionactivityBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The permission text is found by id at slot 2. The button at slot 1 has a binding tag,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.permissiontext, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public PermissionactivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 3 slots: the root, the button and the permission text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PermissionactivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the activity is not observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the button's binding tag once it has been mapped.
        this.continueVideo.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        // Sets the rebind-all bit so the first pass attaches mCallback11, whose source id is 1, to
        // the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is rebind-all; it replaces any other bits.
                mDirtyFlags = 0x2L;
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
        // 1: binding variable id of "activity"
        if (1 == variableId) {
            setActivity((com.zentatro.skinexpert.activities.PermissionActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zentatro.skinexpert.activities.PermissionActivity Activity) {
        // Stored without observing, so only this setter marks a change of activity.
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit schedules a pass that changes no view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners that variable id 1, "activity", changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after construction or invalidateAll only, so the listener is attached once and
        // reused.
        if ((dirtyFlags & 0x2L) != 0) {

            this.continueVideo.setOnClickListener(mCallback11);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity
        com.zentatro.skinexpert.activities.PermissionActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        // Only one listener reports here, so sourceId is not checked. The activity is read at
        // click time, and a click before setActivity does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Hands the continue-button click to the activity.
            activity.requestPermission();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
