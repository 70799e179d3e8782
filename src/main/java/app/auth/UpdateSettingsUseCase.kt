package app.auth

import app.model.UpdateSettingsRequest
import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Sends the account settings (auth/settings) unchanged; the caller applies them locally on success.
 */
class UpdateSettingsUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(request: UpdateSettingsRequest) = repository.updateSettings(request)
}
