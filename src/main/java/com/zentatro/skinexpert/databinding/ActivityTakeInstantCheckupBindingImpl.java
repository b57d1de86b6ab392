/*
 * Builds the concrete binding for the instant-checkup layout. mapBindings fills a five-slot array:
 * slot 0 is the root, which doubles as the frame field, and slots 1 to 4 come from the ids in
 * sViewsWithIds. The binding has no variables and no observed fields, so the dirty flag only
 * tracks whether a rebind is pending. invalidateAll sets bit 0x1 and executeBindings just clears
 * it.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public class ActivityTakeInstantCheckupBindingImpl extends ActivityTakeInstantCheckupBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These positions decide which array slot each view lands in. The constructor's casts must use
    // the same indices.
    sViewsWithIds.put(R.id.instant_checkup_image, 1);
    sViewsWithIds.put(R.id.glassLayer, 2);
    sViewsWithIds.put(R.id.analyzing_text, 3);
    sViewsWithIds.put(R.id.loading, 4);
  }

  public ActivityTakeInstantCheckupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the array size: the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityTakeInstantCheckupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Field count 0 means nothing is observed. Slot 0, the root, is cast to FrameLayout and
    // becomes frame.
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[3]
      , (FrameLayout) bindings[0]
      , (View) bindings[2]
      , (AppCompatImageView) bindings[1]
      , (FrameLayout) bindings[4]
      );
    // frame is the root view, so this clears the root's inflation tag before setRootTag attaches
    // the binding.
    this.frame.setTag(null);
    setRootTag(root);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
      // A single full-refresh bit, replacing any earlier value.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      default: return false;
    }
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No view reads a bound value, so executing only resets the pending state.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
