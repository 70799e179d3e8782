package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class RepositoryTextLoadUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * Confirms a TOTP setup with the first code from the authenticator, which turns two-factor
     * auth on; the code passes through unchanged.
     */
    suspend operator fun invoke(code: String) =
        repository.enableMfa(code)
}
