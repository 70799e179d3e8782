/*
 * Saves a refreshed FCM token locally, then registers it with the server through the service's
 * push repository, logging the outcome instead of throwing.
 */
package app.push

import android.util.Log
import androidx.core.content.edit
import com.soldedor.android.data.push.MidasFirebaseMessagingService

class FcmTokenRefreshLambda(private val service: MidasFirebaseMessagingService, private val token: String) {
    suspend fun invoke() {
        try {
            (service.pushRepository as PushRepository).preferences.edit {
                putString("fcm_token", token)
            }
            service.pushRepository.registerToken(token)
                    .onSuccess { Log.d("AppFCM", "FCM token registered on server") }
                    .onFailure { throwable: Throwable ->
                        Log.w(
                                "AppFCM",
                                "Failed to register FCM token on server (user might not be logged in)"
                        )
                    }
        } catch (e: Exception) {
            Log.e("AppFCM", "Error handling new FCM token", e)
        }
    }
}
