/*
 * Fetches the device's FCM token from Firebase and registers tokens with the backend through
 * PushApi. A successfully registered token is kept under "fcm_token" in the private "fcm"
 * preferences. Both operations turn exceptions into null or a failed Result rather than throwing,
 * so callers branch on the return value.
 */
package app.push

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import com.google.firebase.messaging.FirebaseMessaging
import com.soldedor.android.data.push.PushApi
import com.soldedor.android.data.push.model.RegisterDeviceTokenRequestDto
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

class PushRepository @Inject constructor(private val api: PushApi, @ApplicationContext internal val context: Context) : PushSource {
    /**
     * Opened on first access only, so building the repository does not touch storage.
     */
    val preferences by lazy { context.getSharedPreferences("fcm", Context.MODE_PRIVATE) }

    override suspend fun fetchFcmToken(): String? {
        try {
            // await suspends until the Firebase task completes; a failed task throws and is
            // handled below.
            val fcmToken = FirebaseMessaging.getInstance().token.await()
            return fcmToken
        } catch (e: Exception) {
            Log.e("PushRepository", "Error getting FCM token", e)
            return null
        }
    }

    override suspend fun registerToken(token: String): Result<Unit> {
        return try {
            val response = api.registerDeviceToken(RegisterDeviceTokenRequestDto(fcmToken = token, platform = "android"))
            if (!response.isSuccessful) {
                Log.e(
                        "PushRepository",
                        "Failed to register FCM token: ${response.errorBody()?.string() ?: "Unknown error"}"
                )
                Result.failure(
                        Exception("Failed to register token: ${response.message()}")
                )
            } else {
                // Only a successful response stores the token here; a non-2xx response returns a
                // failure carrying the HTTP message.
                preferences.edit { putString("fcm_token", token) }
                Log.d("PushRepository", "FCM token registered successfully")
                Result.success(Unit)
            }
        } catch (e: Exception) {
            Log.e("PushRepository", "Error registering FCM token", e)
            Result.failure(e)
        }
    }
}
