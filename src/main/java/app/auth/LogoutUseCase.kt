package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class LogoutUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Throws ClassCastException if the injected AuthRepository is not an AuthRepositoryImpl.
     * The stored tokens are cleared even when the server call fails.
     */
    suspend operator fun invoke() =
        (authRepository as AuthRepositoryImpl).logout()
}
