/*
 * Concrete binding for the custom alert dialog layout. Tagged views fill slots 0 to 2 (the
 * mainContent container, then the negative and positive buttons), and ids fill slots 3 to 5
 * (header, header image, description). The first rebind after construction wires two click
 * listeners. Both route through _internalCallbackOnClick, which tells them apart by source id and
 * reports the choice to the current dialog as success(false) or success(true). setDialog only
 * records the dialog and flags bit 0x1, and the callbacks read the field at click time, so the
 * listeners never need rewiring.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

public class DialogCustomAlertBindingImpl extends DialogCustomAlertBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 5. Slots 0 to 2 come from tagged views, giving 6 slots in all.
        sViewsWithIds.put(R.id.dialog_header, 3);
        sViewsWithIds.put(R.id.dialog_header_image, 4);
        sViewsWithIds.put(R.id.dialog_description, 5);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public DialogCustomAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, one past the highest index 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogCustomAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the superclass parameter order: 5 description, 3 header, 4 header image, 1
        // negative button, 2 positive button, 0 mainContent.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (android.widget.RelativeLayout) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
        );
        this.mDirtyFlags = 0xffffffffffffffffL;
        // Clears the binding tags on the three tag-resolved views once they are found.
        dialogNegativeButton.setTag(null);
        dialogPositiveButton.setTag(null);
        mainContent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 2);
        // mCallback4 carries source id 1 and goes to the negative button. mCallback5 carries id 2
        // and goes to the positive button. The id, not the field name, decides the outcome.
        mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces earlier flags with 0x2, the only bit executeBindings acts on, so the
            // listeners are attached on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the dialog, matching the id that setDialog notifies. Other ids return false.
        if (3 == variableId) {
            setDialog((com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog Dialog) {
        this.dialog = Dialog;
        synchronized (this) {
            // Bit 0x1 only marks the change. It keeps hasPendingBindings true until the next pass,
            // although executeBindings does nothing for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because 0 observable local fields were registered.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Read and reset under the lock, so a flag set during the pass waits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on the pass that follows invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.dialogNegativeButton.setOnClickListener(mCallback4);
            this.dialogPositiveButton.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Source id 1 (negative button) reports success(false), and id 2 (positive button) reports
        // success(true). A click while no dialog is set is ignored.
        switch (sourceId) {
            case 1: {
                com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.success(false);
                }
                break;
            }
            case 2: {
                com.zentatro.skinexpert.consultationlib.fragments.CustomAlertDialog dialog = this.dialog;
                // dialog != null
                boolean dialogJavaLangObjectNull = false;
                dialogJavaLangObjectNull = (dialog) != (null);
                if (dialogJavaLangObjectNull) {


                    dialog.success(true);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
