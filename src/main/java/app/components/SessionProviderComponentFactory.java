/*
 * Firebase component factory that wraps a Provider for SessionComponent in a ClassKeyedEntry, so
 * the session component is only resolved when that provider is asked for it.
 */
package app.components;

import app.session.SessionComponent;
import app.state.ClassKeyedEntry;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SessionProviderComponentFactory implements ComponentFactory {
    public static final SessionProviderComponentFactory INSTANCE = new SessionProviderComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new ClassKeyedEntry(container.getProvider(SessionComponent.class));
    }
}
