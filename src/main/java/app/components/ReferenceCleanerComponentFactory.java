/*
 * Firebase component factory that creates a Cleaner, adds a CleanerReference to that cleaner into
 * the cleaner's own reference set, and starts a thread named MlKitCleaner that runs an i_2 task
 * built from the same queue and set. The Cleaner is returned only after the thread has started, so
 * its queue and set are already shared with that thread.
 */
package app.components;

import androidx.appcompat.widget.i_2;

import app.sdk.Cleaner;
import app.sdk.CleanerReference;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import java.lang.ref.ReferenceQueue;
import java.util.Set;

public final class ReferenceCleanerComponentFactory implements ComponentFactory {
    public static final ReferenceCleanerComponentFactory INSTANCE = new ReferenceCleanerComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        Cleaner cleaner = new Cleaner();
        ReferenceQueue referenceQueue = cleaner.referenceQueue;
        Set set = cleaner.references;
        set.add(new CleanerReference(cleaner, referenceQueue, set));
        // Daemon thread that works through the cleaner's reference queue.
        i_2 cleanerTask = new i_2(referenceQueue, set, 4);
        Thread thread = new Thread(cleanerTask, "MlKitCleaner");
        // A daemon thread does not keep the JVM alive, so this background loop never blocks
        // shutdown.
        thread.setDaemon(true);
        thread.start();
        return cleaner;
    }
}
