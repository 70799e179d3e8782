package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class TextFetchUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * Turns two-factor auth off; the server wants a current code from the authenticator.
     */
    suspend operator fun invoke(code: String) =
        repository.disableMfa(code)
}
