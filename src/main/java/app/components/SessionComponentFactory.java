/*
 * Firebase component factory that resolves the ComponentContext from the container and passes it
 * to the constructor of a new SessionComponent on each create call.
 */
package app.components;

import app.sdk.ComponentContext;
import app.session.SessionComponent;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class SessionComponentFactory implements ComponentFactory {
    public static final SessionComponentFactory INSTANCE = new SessionComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new SessionComponent(container.get(ComponentContext.class));
    }
}
