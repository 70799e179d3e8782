package app.update

import androidx.activity.ComponentActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * Base of InstallSessionCallbackActivity: owns a lazily created component manager, and the flag
 * ActivityInjector sets once it has filled the activity's fields.
 */
abstract class InstallSessionBaseActivity : ComponentActivity(), GeneratedComponentManagerHolder {
    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    @JvmField
    var injected = false

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking, so two threads never each create a manager.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()
}
