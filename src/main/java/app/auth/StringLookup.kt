package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * The e-mail reaches requestPasswordReset unchecked, and every invocation makes a fresh
 * repository call.
 */
class StringLookup @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(key: String) = repository.requestPasswordReset(key)
}
