/*
 * Hilt calls savedStateHandleHolder and then build on this builder to make each
 * ActivityRetainedComponentImpl, passing on only the SingletonComponentImpl given to the
 * constructor.
 */
package app.builders;

import app.nav.ActivityRetainedComponentImpl;
import app.nav.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builds the component that outlives single activities. The saved-state holder must be set first;
 * the component itself only keeps the application component.
 */
public final class ComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final SingletonComponentImpl singletonComponentImpl;

  public SavedStateHandleHolder savedStateHandleHolder;

  public ComponentBuilderImpl(SingletonComponentImpl singletonComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
  }

  @Override
  public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
    // A null holder fails here with NullPointerException rather than later at build.
    Objects.requireNonNull(holder);
    this.savedStateHandleHolder = holder;
    return this;
  }

  @Override
  public ActivityRetainedComponent build() {
    // Throws IllegalStateException when build runs before the setter was called; the holder is
    // checked but not passed to the component.
    Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
    return new ActivityRetainedComponentImpl(singletonComponentImpl);
  }
}
