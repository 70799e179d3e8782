/*
 * Hilt sets the service and then calls build to get a ServiceComponentImpl, which receives the
 * SingletonComponentImpl from the constructor.
 */
package app.builders;

import android.app.Service;

import app.nav.ServiceComponentImpl;
import app.nav.SingletonComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

import java.util.Objects;

/**
 * Builds a service's component once the service is set; the component only keeps the application
 * component.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
  public final SingletonComponentImpl singletonComponentImpl;

  public Service service;

  public ServiceComponentBuilderImpl(SingletonComponentImpl singletonComponentImplParam) {
    this.singletonComponentImpl = singletonComponentImplParam;
  }

  @Override
  public ServiceComponentBuilder service(Service serviceParam) {
    // A null service fails here with NullPointerException.
    Objects.requireNonNull(serviceParam);
    this.service = serviceParam;
    // Returns this so the setter and build can be chained.
    return this;
  }

  @Override
  public ServiceComponent build() {
    // build before service throws IllegalStateException; the service is only checked, never handed
    // on.
    Preconditions.checkBuilderRequirement(service, Service.class);
    return new ServiceComponentImpl(singletonComponentImpl);
  }
}
