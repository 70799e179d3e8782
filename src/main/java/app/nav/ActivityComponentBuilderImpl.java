/*
 * Builds the activity-level component from the two parent components given to the constructor.
 * activity() must be called with a non-null activity before build(), which checks that it was set
 * and returns a ViewModelComponentImpl made from the two parents alone.
 */
package app.nav;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builds the activity-level component once the activity is set. The component itself only keeps
 * the two parent components.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public Activity activity;

  public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponentImplParam,
      ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
    this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
  }

  @Override
  public ActivityComponentBuilder activity(Activity activityParam) {
    // Null is rejected here, so the check in build() only fails when activity() was never called.
    Objects.requireNonNull(activityParam);
    this.activity = activityParam;
    // Returns the builder so that build() can be chained.
    return this;
  }

  @Override
  public ActivityComponent build() {
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ViewModelComponentImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }
}
