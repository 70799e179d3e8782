/*
 * Builder for a view model component: the caller sets a SavedStateHandle and a ViewModelLifecycle,
 * then build verifies both and creates a ViewModelCImpl from the two parent components it was
 * constructed with.
 */
package app.nav;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
  public SavedStateHandle savedStateHandle;

  public ViewModelLifecycle viewModelLifecycle;

  public final SingletonComponentImpl singletonComponentImpl;

  public final ActivityRetainedComponentImpl activityRetainedComponentImpl;

  public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponentImplParam,
      ActivityRetainedComponentImpl activityRetainedComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
    this.activityRetainedComponentImpl = activityRetainedComponentImplParam;
  }

  @Override
  public ViewModelComponent build() {
    // Both setters must run before build, or checkBuilderRequirement throws IllegalStateException
    // naming the class; ViewModelCImpl receives only the two parent components.
    Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
    Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
    return new ViewModelCImpl(singletonComponentImpl, activityRetainedComponentImpl);
  }

  @Override
  public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    // Null is rejected here with NullPointerException, so a value set through this method is never
    // null at build.
    Objects.requireNonNull(handle);
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
    Objects.requireNonNull(viewModelLifecycle);
    this.viewModelLifecycle = viewModelLifecycle;
    return this;
  }
}
