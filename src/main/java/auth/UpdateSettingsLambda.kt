/*
 * Sends updated settings to authApi by mapping UpdateSettingsRequest into SettingsRequestDto,
 * throwing IllegalStateException with the status code on failure.
 */
package auth

import app.model.UpdateSettingsRequest
import com.soldedor.android.data.auth.model.SettingsRequestDto
import kotlinx.coroutines.CoroutineScope

internal class UpdateSettingsLambda(private val repository: AuthRepositoryImpl, private val settings: UpdateSettingsRequest) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        // The theme enum is sent by its name, or null when unset, and the fourth field is always
        // the fixed string Mobile.
        val response = api.updateSettings(SettingsRequestDto(
            settings.language,
            settings.theme?.name,
            settings.defaultCurrency,
            "Mobile",
            settings.gameSettings
        ))
        if (!response.isSuccessful) throw IllegalStateException("Update settings failed with ${response.code()}")
    }
}
