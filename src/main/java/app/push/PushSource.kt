package app.push

/**
 * Where the device's push token comes from and where it is registered: [PushRepository] asks
 * Firebase for the token and posts it to push/device-token.
 */
interface PushSource {
    /** The FCM token, or null when Firebase can't give one. */
    suspend fun fetchFcmToken(): String?

    suspend fun registerToken(token: String): Result<Unit>
}
