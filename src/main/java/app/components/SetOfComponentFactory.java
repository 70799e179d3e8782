/*
 * Firebase component factory that collects the set of ClassKeyedEntry components the container
 * offers through setOf and builds a single ClassKeyedMap from that whole set.
 */
package app.components;

import app.state.ClassKeyedEntry;
import app.state.ClassKeyedMap;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.util.Set;

public final class SetOfComponentFactory implements ComponentFactory {
    public static final SetOfComponentFactory INSTANCE = new SetOfComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        Set set = container.setOf(ClassKeyedEntry.class);
        return new ClassKeyedMap(set);
    }
}
