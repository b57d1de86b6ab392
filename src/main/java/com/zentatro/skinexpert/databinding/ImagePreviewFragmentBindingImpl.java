/*
 * Implements the image preview binding: it finds the views, and on its first pass it attaches
 * click listeners to the preview image and the retry text. Each click goes through a numbered
 * OnClickListener to _internalCallbackOnClick, which reads mPreviewFragment at click time and
 * calls it if set. Setting the fragment marks a dirty bit and asks for a rebind. No view shows
 * fragment data, though, so after the first pass, executeBindings changes nothing.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

public class ImagePreviewFragmentBindingImpl extends ImagePreviewFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the error message is found by id, at slot 3. Slots 1 and 2 have binding tags and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.error_message, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ImagePreviewFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 4 slots: the root, preview, retry and error message.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImagePreviewFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0: the fragment is not observed, so onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preview.setTag(null);
        this.retry.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 2);
        mCallback2 = new com.zentatro.skinexpert.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is rebind-all, the bit that attaches the listeners.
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
        // 9: binding variable id of "previewFragment"
        if (9 == variableId) {
            setPreviewFragment((com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPreviewFragment(@Nullable com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment PreviewFragment) {
        // No updateRegistration here, unlike an observed variable, so only this setter signals a
        // change of fragment.
        this.mPreviewFragment = PreviewFragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment. executeBindings tests only 0x2, so a new fragment leaves
            // every view as it is and is picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
        // True only after construction or invalidateAll. A setPreviewFragment call alone sets 0x1
        // and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.preview.setOnClickListener(mCallback2);
            this.retry.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source id 1 is mCallback2, the preview image. With no fragment set, the click does
            // nothing.
            case 1: {
                // localize variables for thread safety
                // previewFragment
                com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment previewFragment = mPreviewFragment;
                // previewFragment != null
                boolean previewFragmentJavaLangObjectNull = false;



                previewFragmentJavaLangObjectNull = (previewFragment) != (null);
                if (previewFragmentJavaLangObjectNull) {




                    previewFragment.retryImageCapture();
                }
                break;
            }
            // Source id 2 is mCallback3, the retry text. With no fragment set, the click does
            // nothing.
            case 2: {
                // localize variables for thread safety
                // previewFragment
                com.zentatro.skinexpert.camera.fragment.ImagePreviewFragment previewFragment = mPreviewFragment;
                // previewFragment != null
                boolean previewFragmentJavaLangObjectNull = false;



                previewFragmentJavaLangObjectNull = (previewFragment) != (null);
                if (previewFragmentJavaLangObjectNull) {




                    previewFragment.retryImageCapture();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): previewFragment
        flag 1 (0x2L): rebind all
    flag mapping end*/
}
