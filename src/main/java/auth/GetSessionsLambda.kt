package auth

import android.provider.Settings
import app.model.Session
import kotlinx.coroutines.CoroutineScope

internal class GetSessionsLambda(private val repository: AuthRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope): List<Session> {
        val api = repository.authApi
        val response = api.getSessions()
        if (!response.isSuccessful) throw IllegalStateException("Get sessions failed with ${response.code()}")
        // Read once per call; if it is null, sessions with a null deviceId count as current.
        val localDeviceId = Settings.Secure.getString(repository.context.contentResolver, Settings.Secure.ANDROID_ID)
        // A null response.body() yields an empty list; null timestamps stay null instead of being
        // parsed.
        return response.body()?.map { sessionDto ->
            Session(
                sessionDto.id,
                sessionDto.deviceId,
                sessionDto.userAgent,
                sessionDto.ip,
                sessionDto.createdAt?.let { AuthRepositoryImpl.parseInstant(it) },
                sessionDto.expiresAt?.let { AuthRepositoryImpl.parseInstant(it) },
                sessionDto.revoked,
                // A session is the current one when it belongs to this device
                sessionDto.deviceId == localDeviceId
            )
        } ?: emptyList()
    }
}
