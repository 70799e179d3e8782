/*
 * Forwards the code unchanged to enableMfa; the cast needs an AuthRepositoryImpl binding.
 */
package app.auth

import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class TextFetchUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    suspend operator fun invoke(code: String) =
        (repository as AuthRepositoryImpl).enableMfa(code)
}
