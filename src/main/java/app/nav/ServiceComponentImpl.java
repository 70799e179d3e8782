/*
 * Injects the push messaging service with app-wide objects. Its only method fills the service's
 * two repository fields from providers held by the singleton component given at construction.
 */
package app.nav;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

import app.download.ForceUpdateRepository;
import app.push.PushRepository;
import app.push.ServiceComponentBase;

import com.soldedor.android.data.push.MidasFirebaseMessagingService;

public final class ServiceComponentImpl implements ServiceComponentBase, ServiceComponent, GeneratedComponent {
   public final SingletonComponentImpl applicationComponent;

   public ServiceComponentImpl(SingletonComponentImpl applicationComponent) {
      this.applicationComponent = applicationComponent;
   }

   @Override
   public final void injectMidasFirebaseMessagingService(MidasFirebaseMessagingService service) {
      // Both values come from singleton-level providers, so the service shares whatever instances
      // those providers return. Neither field is set before this call.
      service.pushRepository = (PushRepository) applicationComponent.depositProvider.get();
      service.forceUpdateRepository = (ForceUpdateRepository) applicationComponent.forceUpdateRepositoryProvider.get();
   }
}
