/*
 * Serves the activity-retained scope. It hands out one cached ActivityRetainedLifecycle and builds
 * activity components that carry both the singleton component and this one. The singleton
 * component comes in through the constructor and is passed on to every activity builder made here.
 */
package app.nav;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
   public final ActivityRetainedComponentImpl self = this;
   public final SingletonComponentImpl applicationComponent;
   public final Provider activityRetainedLifecycleProvider;

   public ActivityRetainedComponentImpl(SingletonComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
      // DoubleCheck.provider memoizes: the first get creates the lifecycle, and later calls, from
      // any thread, return that same instance.
      this.activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
   }

   @Override
   public final ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilderImpl(this.applicationComponent, this.self);
   }

   @Override
   public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) this.activityRetainedLifecycleProvider.get();
   }
}
