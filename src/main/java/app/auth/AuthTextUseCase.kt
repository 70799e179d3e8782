package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class AuthTextUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * The cast needs an AuthRepositoryImpl binding; the token passes through unchecked.
     */
    suspend operator fun invoke(verificationToken: String) =
        (authRepository as AuthRepositoryImpl).logout(verificationToken)
}
