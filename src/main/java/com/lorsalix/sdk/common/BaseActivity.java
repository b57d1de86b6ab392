/*
 * Gives subclasses a common activity setup: the constructor's layout resource goes to
 * AppCompatActivity for inflation, getActivityCompositionRoot builds a per-activity root from the
 * CompositionRoot singleton, and addFragment places a fragment into a container.
 */
package com.lorsalix.sdk.common;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorsalix.sdk.common.di.ActivityCompositionRoot;
import com.lorsalix.sdk.common.di.CompositionRoot;

public class BaseActivity extends AppCompatActivity {

  public BaseActivity(int layoutId) {
    super(layoutId);
  }

  private ActivityCompositionRoot mActivityCompositionRoot;

  @Nullable
  private Bundle savedInstanceState;

  /**
   * Created on the first call; every later call on this activity returns that same object.
   */
  public ActivityCompositionRoot getActivityCompositionRoot() {
    if (mActivityCompositionRoot == null) {
      mActivityCompositionRoot = new ActivityCompositionRoot(CompositionRoot.getInstance(), this);
    }
    return mActivityCompositionRoot;
  }

  protected void addFragment(
      int containerViewId, Class fragmentClass, String tag, Bundle bundle) {
    FragmentManager fragmentManager = getSupportFragmentManager();

    FragmentTransaction fragmentTransaction =
        fragmentManager.beginTransaction().setReorderingAllowed(true);

    // The FragmentManager instantiates the fragment class with the bundle as its arguments; the
    // transaction stays off the back stack and commits asynchronously.
    fragmentTransaction
        .add(containerViewId, fragmentClass, bundle, tag)
        .disallowAddToBackStack()
        .commit();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    this.savedInstanceState = savedInstanceState;
    super.onCreate(savedInstanceState);
  }
}
