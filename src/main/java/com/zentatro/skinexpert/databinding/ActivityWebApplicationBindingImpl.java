/*
 * Binds the web application activity's layout. The root RelativeLayout and a button are found by
 * tag at slots 0 and 1, and three views are found by id at slots 2 to 4, which go to the
 * superclass. setActivity and setVariable store the activity, set dirty bit 0x1 and schedule a
 * rebind. The constructor's invalidateAll sets bit 0x2, and executeBindings, on seeing that bit,
 * attaches the one click listener to the button. A click reads the activity field at that moment
 * and calls startPlayStoreVisitUpdate on it if it is set. mDirtyFlags is guarded by synchronizing
 * on the binding.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

public class ActivityWebApplicationBindingImpl extends ActivityWebApplicationBinding implements OnClickListener.Listener {

    /**
     * Null, so mapBindings has no included layouts to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots: frame to 2, update_app to 3 and imageView2 to 4. Slots 0 and 1 are
        // filled from tagged views, so the array needs 5 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame, 2);
        sViewsWithIds.put(R.id.update_app, 3);
        sViewsWithIds.put(R.id.imageView2, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatButton mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityWebApplicationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, one past the highest index 4 used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebApplicationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed local fields, and hands over the id-mapped views in the superclass
        // parameter order: slot 2, then slot 4, then slot 3.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        this.mDirtyFlags = 0xffffffffffffffffL;
        mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tag that mapBindings used to find this view, now that it is resolved.
        mboundView0.setTag(null);
        mboundView1 = (androidx.appcompat.widget.AppCompatButton) bindings[1];
        mboundView1.setTag(null);
        // Associates this binding with root so that a later lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Must run after mCallback1 is created, because the rebind it schedules passes that
        // listener to the button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier flags with bit 0x2, the only bit executeBindings tests, so
                // the listener is set again on the next pass.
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
        // Id 1 is the activity, the same id that setActivity notifies. Any other id returns false,
        // so the caller learns the variable does not belong to this layout.
        if (1 == variableId) {
            setActivity((com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity Activity) {
        // The click callback reads this field lazily, so a new activity takes effect on the next
        // click without rewiring the listener.
        this.activity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because the constructor registers 0 local observable fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps any flag set during the pass for the next
            // rebind instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True only on the pass after invalidateAll. A later setActivity sets only 0x1, so the
        // listener is not attached again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the field once, so the null check and the call use the same reference. Clicks
        // before any activity is set do nothing.
        com.zentatro.skinexpert.activities.webApplication.WebApplicationActivity activity = this.activity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {



            activity.startPlayStoreVisitUpdate();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
