/*
 * Serves the fragment scope below the singleton, activity-retained and view-model components it is
 * given, and keeps them only to pass them down. It builds view-with-fragment components and
 * forwards view-model factory requests to its view-model parent.
 */
package app.nav;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;


public final class FragmentComponentImpl extends HiltFragmentComponent {
   public final FragmentComponentImpl self = this;
   public final SingletonComponentImpl applicationComponent;
   public final ActivityRetainedComponentImpl activityRetainedComponent;
   public final ViewModelComponentImpl viewModelComponent;

   public FragmentComponentImpl(SingletonComponentImpl applicationComponent, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelComponentImpl viewModelComponent) {
      this.applicationComponent = applicationComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.viewModelComponent = viewModelComponent;
   }

   @Override
   public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // The builder is created empty and filled by field assignment, one level per field: lock
      // gets the singleton component, cameraMap the retained one, lifecycleCameras the view-model
      // one and lifecycleStack this fragment component.
      ViewWithFragmentComponentBuilderImpl builder = new ViewWithFragmentComponentBuilderImpl();
      builder.lock = this.applicationComponent;
      builder.cameraMap = this.activityRetainedComponent;
      builder.lifecycleCameras = this.viewModelComponent;
      builder.lifecycleStack = this.self;
      return builder;
   }

   @Override
   public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // The parent builds a new factory on each call.
      return this.viewModelComponent.getHiltInternalFactoryFactory();
   }
}
