package app.nav;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.push.ServiceComponentBase;

/**
 * Service component; its only dependency is the application component it was created from.
 */
public final class ServiceComponentImpl implements ServiceComponentBase, ServiceComponent, GeneratedComponent {
   public final SingletonComponentImpl applicationComponent;

   public ServiceComponentImpl(SingletonComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
   }
}
