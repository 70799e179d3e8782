package app.auth

import auth.AuthRepository
import javax.inject.Inject

/**
 * Arguments reach resetPassword in the same order, so swapping them changes the call.
 */
class PairQuery @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(actual: String, expected: String) = repository.resetPassword(actual, expected)
}
