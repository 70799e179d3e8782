package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class AuthCallUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Throws ClassCastException if the injected AuthRepository is not an AuthRepositoryImpl.
     */
    suspend operator fun invoke() =
        (authRepository as AuthRepositoryImpl).clearSession()
}
