package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class AuthLoadUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Takes no arguments but still needs an AuthRepositoryImpl binding for this cast. Signs out
     * every other session of the account.
     */
    suspend operator fun invoke() =
        (authRepository as AuthRepositoryImpl).clearSession()
}
