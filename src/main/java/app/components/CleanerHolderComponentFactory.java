/*
 * Firebase component factory that asks the container for the shared Cleaner and wraps it in a new
 * CleanerBinding, passing the fixed int argument 0 along with it.
 */
package app.components;

import app.sdk.Cleaner;
import app.sdk.CleanerBinding;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class CleanerHolderComponentFactory implements ComponentFactory {
    public static final CleanerHolderComponentFactory INSTANCE = new CleanerHolderComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return new CleanerBinding((Cleaner) container.get(Cleaner.class), 0);
    }
}
