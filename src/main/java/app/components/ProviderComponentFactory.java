/*
 * Firebase component factory that gives an InstallationProviderHolder a Provider for
 * InstallationComponent rather than an instance, so the component is only resolved when the holder
 * asks the provider for it.
 */
package app.components;

import app.sdk.InstallationComponent;
import app.sdk.InstallationProviderHolder;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class ProviderComponentFactory implements ComponentFactory {
    public static final ProviderComponentFactory INSTANCE = new ProviderComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new InstallationProviderHolder(container.getProvider(InstallationComponent.class));
    }
}
