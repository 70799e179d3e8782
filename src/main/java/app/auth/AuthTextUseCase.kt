package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class AuthTextUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Revokes one sign-in session by its id (DELETE auth/sessions/{id}); the id passes through
     * unchecked.
     */
    suspend operator fun invoke(sessionId: String) =
        authRepository.deleteSession(sessionId)
}
