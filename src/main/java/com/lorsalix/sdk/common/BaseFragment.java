package com.lorsalix.sdk.common;

import androidx.fragment.app.Fragment;

import com.lorsalix.sdk.common.di.ActivityCompositionRoot;

/**
 * Base fragment for the SDK screens; it shares the composition root of its BaseActivity.
 */
public class BaseFragment extends Fragment {

  public BaseFragment(int layoutId) {
    super(layoutId);
  }

  public ActivityCompositionRoot getActivityCompositionRoot() {
    // The host must be a BaseActivity or this cast throws; requireActivity throws when the
    // fragment is not attached.
    return ((BaseActivity) requireActivity()).getActivityCompositionRoot();
  }
}
