package app.push

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Registers the device's push token for the account once logged in or registered. The
 * registration runs in this object's own scope, so a login screen that closes on success doesn't
 * cancel it.
 */
class PushTokenManager @Inject constructor(internal val pushSource: PushSource) {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The FCM token, or null when there is none (then nothing is registered). */
    suspend fun ensureToken(): String? = pushSource.fetchFcmToken()

    /** Starts the registration without waiting for it. */
    fun registerAsync() {
        scope.launch { PushTokenRegistrationAction(this@PushTokenManager).invoke() }
    }
}
