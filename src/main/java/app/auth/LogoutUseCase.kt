package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Logs this device out (auth/logout).
 */
class LogoutUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend fun call() = repository.logout()
}
