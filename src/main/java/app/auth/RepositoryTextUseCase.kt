/*
 * Forwards the verification token unchecked to refreshSession and returns its result.
 */
package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class RepositoryTextUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * The cast needs an AuthRepositoryImpl binding.
     */
    suspend operator fun invoke(verificationToken: String) =
        (repository as AuthRepositoryImpl).refreshSession(verificationToken)
}
