package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class RepositoryTextLoadUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * The code passes through unchanged; the cast needs an AuthRepositoryImpl binding.
     */
    suspend operator fun invoke(code: String) =
        (repository as AuthRepositoryImpl).disableMfa(code)
}
