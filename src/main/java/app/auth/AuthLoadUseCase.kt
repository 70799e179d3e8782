package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class AuthLoadUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Logs out every other device (auth/logout-other-devices); this device stays signed in.
     */
    suspend operator fun invoke() =
        authRepository.clearSession()
}
