/*
 * Firebase component factory whose create method looks up a ComponentContext in the container and
 * then returns a fresh HeartbeatComponent built with no arguments, so the context plays no part in
 * the result.
 */
package app.components;

import app.heartbeat.HeartbeatComponent;
import app.sdk.ComponentContext;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class HeartbeatComponentFactory implements ComponentFactory {
    public static final HeartbeatComponentFactory INSTANCE = new HeartbeatComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        // Resolved from the container but not used.
        ComponentContext componentContext = container.get(ComponentContext.class);
        return new HeartbeatComponent();
    }
}
