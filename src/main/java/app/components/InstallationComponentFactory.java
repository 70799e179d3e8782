/*
 * Firebase component factory that ignores the container entirely and returns a new
 * InstallationComponent built with its no-argument constructor on every create call.
 */
package app.components;

import app.sdk.InstallationComponent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class InstallationComponentFactory implements ComponentFactory {
    public static final InstallationComponentFactory INSTANCE = new InstallationComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new InstallationComponent();
    }
}
