package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class AuthTextUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * The cast needs an AuthRepositoryImpl binding; the session id passes through unchecked.
     */
    suspend operator fun invoke(sessionId: String) =
        (authRepository as AuthRepositoryImpl).deleteSession(sessionId)
}
