package app.update

import androidx.activity.ComponentActivity
import app.nav.ActivityInjector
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

    init {
        // Registered in the constructor, as HiltBaseActivity registers kind 0, so the fields are
        // filled before onCreate reads them; any kind but 0 is this activity's injection.
        addOnContextAvailableListener(ActivityInjector(this, 1))
    }

    override fun componentManager(): ActivityComponentManager {
        // Double-checked locking, so two threads never each create a manager.
        componentManager?.let { return it }
        synchronized(componentManagerLock) {
            return componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()
}
