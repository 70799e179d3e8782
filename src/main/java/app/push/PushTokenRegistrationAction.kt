package app.push

/**
 * Fetches the push token and posts it for the logged-in account. A failure is only logged by the
 * push repository; the next login tries again.
 */
class PushTokenRegistrationAction(private val manager: PushTokenManager) {
    suspend fun invoke() {
        val token = manager.ensureToken() ?: return
        manager.pushSource.registerToken(token)
    }
}
