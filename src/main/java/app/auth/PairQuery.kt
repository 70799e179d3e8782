package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Arguments reach resetPassword in the same order, so swapping them changes the call.
 */
class PairQuery @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(actual: String, expected: String) = repository.resetPassword(actual, expected)
}
