/*
 * Shows or hides two buttons from an UpdateChromeActivity's enableChromeUpdate and
 * enableWebViewUpdate values, and routes their clicks back to it. setActivity registers the
 * activity as local field 0, so its property changes arrive through onFieldChange and
 * onChangeActivity, which set dirty bits. executeBindings then snapshots and clears those bits
 * under the lock and refreshes only the affected views. Both buttons share one handler,
 * _internalCallbackOnClick, which tells them apart by the source id each OnClickListener was built
 * with. The flag mapping at the end of the class lists what each dirty bit means.
 */
package com.zentatro.skinexpert.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zentatro.skinexpert.R;
import com.zentatro.skinexpert.activities.UpdateChromeActivity;
import com.zentatro.skinexpert.generated.callback.OnClickListener;

public class ActivityUpdateChromeBindingImpl extends ActivityUpdateChromeBinding implements OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the error message sits in this id table, at slot 3. Slots 1 and 2 hold the two buttons,
    // which the table does not list.
    sViewsWithIds.put(R.id.error_message, 3);
  }
  // views
  @NonNull
  private final RelativeLayout mboundView0;
  @NonNull
  private final AppCompatButton mboundView1;
  @NonNull
  private final AppCompatButton mboundView2;
  // listeners
  @Nullable
  private final View.OnClickListener mCallback10;
  @Nullable
  private final View.OnClickListener mCallback9;

  public ActivityUpdateChromeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root, the two buttons and the error message.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ActivityUpdateChromeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the observer slot that setActivity fills through
    // updateRegistration(0, ...).
    super(bindingComponent, root, 1
      , (AppCompatTextView) bindings[3]
      );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (AppCompatButton) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (AppCompatButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // listeners
    mCallback10 = new OnClickListener(this, 2);
    mCallback9 = new OnClickListener(this, 1);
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
      // 0x8 is the click-listener bit. The next pass still refreshes both visibilities, because
      // the masks 0xb and 0xd both include it.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 1 is the activity. Any other id returns false.
    if (1 == variableId) {
      setActivity((UpdateChromeActivity) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the activity registered in setActivity.
        return onChangeActivity((UpdateChromeActivity) variable, fieldId);
    }
    return false;
  }
  private boolean onChangeActivity(UpdateChromeActivity Activity, int fieldId) {
    // fieldId 0 means the whole object changed, so bit 0x1 dirties both visibilities. Ids 5 and 6
    // mark single properties: 0x2 for Chrome, 0x4 for WebView. Any other property id returns false
    // and triggers no rebind.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
      case 5: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
      case 6: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setActivity(@Nullable UpdateChromeActivity Activity) {
    // Moves the change observer from the previous activity to the new one, or drops it for null,
    // before storing the reference.
    updateRegistration(0, Activity);
    this.activity = Activity;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's own observers about variable id 1, then schedules executeBindings.
    notifyPropertyChanged(1);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and then clears under the lock, so flags set during the pass are kept for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    UpdateChromeActivity activity = this.activity;
    int activityEnableWebViewUpdateViewVISIBLEViewGONE = 0;
    int activityEnableChromeUpdateViewVISIBLEViewGONE = 0;
    boolean activityEnableChromeUpdate = false;
    boolean activityEnableWebViewUpdate = false;

    // 0xf covers bits 0 to 3. If none is set, neither property needs reading.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xb covers the activity, the Chrome property and the listeners. For example, if only
      // enableWebViewUpdate changed, the flags are 0x4, which fails this mask, so the first button
      // keeps its visibility.
      if ((dirtyFlags & 0xbL) != 0) {
        // A null activity leaves the flag false, which hides the button.
        if (activity != null) {
          // read activity.enableChromeUpdate
          activityEnableChromeUpdate = activity.getEnableChromeUpdate();
        }
        if(activityEnableChromeUpdate) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }

        // true gives VISIBLE and false gives GONE, so a hidden button takes no layout space.
        activityEnableChromeUpdateViewVISIBLEViewGONE = ((activityEnableChromeUpdate) ? (View.VISIBLE) : (View.GONE));
      }

      // 0xd covers the activity, the WebView property and the listeners.
      if ((dirtyFlags & 0xdL) != 0) {
        if (activity != null) {
          // read activity.enableWebViewUpdate
          activityEnableWebViewUpdate = activity.getEnableWebViewUpdate();
        }
        if(activityEnableWebViewUpdate) {
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x40L;
        }

        activityEnableWebViewUpdateViewVISIBLEViewGONE = ((activityEnableWebViewUpdate) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // Listeners are attached only when bit 0x8 is set, that is, on a full invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      this.mboundView1.setOnClickListener(mCallback9);
      this.mboundView2.setOnClickListener(mCallback10);
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.mboundView1.setVisibility(activityEnableChromeUpdateViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.mboundView2.setVisibility(activityEnableWebViewUpdateViewVISIBLEViewGONE);
    }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
    // Reads the current activity at click time. A click while no activity is set does nothing.
    UpdateChromeActivity activity = this.activity;


    switch(sourceId) {
      // Source 2 is the second button, which calls updateWebView.
      case 2: {
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.updateWebView();
        }
        break;
      }
      // Source 1 is the first button, which calls updateChrome.
      case 1: {
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {


          activity.updateChrome();
        }
        break;
      }
    }
    return;
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): activity
      flag 1 (0x2L): activity.enableChromeUpdate
      flag 2 (0x4L): activity.enableWebViewUpdate
      flag 3 (0x8L): click listeners
    flag mapping end*/
}
