package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class RepositoryTextLoadUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * The token passes through unchanged; the cast needs an AuthRepositoryImpl binding.
     */
    suspend operator fun invoke(verificationToken: String) =
        (repository as AuthRepositoryImpl).login(verificationToken)
}
