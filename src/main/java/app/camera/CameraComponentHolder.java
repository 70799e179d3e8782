/*
 * Hilt passes the fragment through fragment and then calls build; each build makes a new
 * FragmentComponentImpl from the three parent components given to the constructor.
 */
package app.camera;

import androidx.fragment.app.Fragment;

import app.nav.ActivityRetainedComponentImpl;
import app.nav.FragmentComponentImpl;
import app.nav.SingletonComponentImpl;
import app.nav.ViewModelComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builds the component of a fragment inside an activity, chained to the activity's parents.
 */
public final class CameraComponentHolder implements FragmentComponentBuilder {
  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  /**
   * Named activityComponentImpl but typed ViewModelComponentImpl; it becomes the third argument of
   * FragmentComponentImpl.
   */
  public final ViewModelComponentImpl activityComponentImpl;

  public Fragment fragment;

  public CameraComponentHolder(SingletonComponentImpl singletonComponentImplParam,
      ActivityRetainedComponentImpl activityRetainedComponentImplParam,
      ViewModelComponentImpl activityComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
    this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
    this.activityComponentImpl = activityComponentImplParam;
  }

  @Override
  public FragmentComponentBuilder fragment(Fragment fragmentParam) {
    // A null fragment throws NullPointerException here.
    Objects.requireNonNull(fragmentParam);
    this.fragment = fragmentParam;
    // Returns this so calls can be chained.
    return this;
  }

  @Override
  public FragmentComponent build() {
    // Throws IllegalStateException when fragment was never set; the fragment itself does not reach
    // the new component.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(singletonComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
  }
}
