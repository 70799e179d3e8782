/*
 * Fetches an ActivityRetainedLifecycle from Hilt's lifecycle module on every get and caches
 * nothing itself, so ActivityRetainedComponentImpl wraps it in DoubleCheck.
 */
package app.nav;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
