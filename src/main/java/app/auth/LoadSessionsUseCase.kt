package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Lists the account's sign-in sessions (auth/sessions); each call asks the server again.
 */
class LoadSessionsUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke() = repository.getSessions()
}
