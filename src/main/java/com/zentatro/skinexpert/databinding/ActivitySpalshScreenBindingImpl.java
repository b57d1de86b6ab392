/*
 * Builds the concrete binding for the splash layout. The public constructor asks mapBindings to
 * collect three views into an array: the root and the two ids listed in sViewsWithIds. The private
 * constructor then passes those slots to the base class by index. One dirty bit, 0x2, stands for a
 * full refresh: invalidateAll sets it and calls requestRebind, and executeBindings only clears the
 * flags because no view here reads a bound value. setVariable accepts only variable id 4, which it
 * routes to setDisplay.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;

public class ActivitySpalshScreenBindingImpl extends ActivitySpalshScreenBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // imageView2 lands in slot 1 and the error message in slot 2. The private constructor must
    // read them back at these same positions.
    sViewsWithIds.put(R.id.imageView2, 1);
    sViewsWithIds.put(R.id.error_message, 2);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;

  public ActivitySpalshScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the array size: slot 0 for the root RelativeLayout plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivitySpalshScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (AppCompatTextView) bindings[2]
      , (AppCompatImageView) bindings[1]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag the root carried from inflation before setRootTag attaches this binding to
    // it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Marks the binding fully dirty and schedules the first rebind.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero flag means a rebind is still owed. The read happens under the same lock the
      // writers use.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This is an assignment, not an OR, so a full invalidation replaces any earlier bits.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      // No observable fields are registered (local field count 0), so a change never marks
      // anything dirty.
      default: return false;
    }
  }
  @Override
  public void setDisplay(@Nullable String Display) {
    // Only stores the value. No view in this layout reads it, so nothing is marked dirty.
    this.display = Display;
  }
  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There is nothing to push to the views, so the pass just zeroes the pending flags.
      mDirtyFlags = 0;
    }
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 4 is the only one accepted, and a non-String value fails the cast. Any other id
    // returns false, so the caller knows the variable was not taken.
    if (4 == variableId) {
      setDisplay((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
