/*
 * Deletes one session by its id through the repository's authApi; a non-successful HTTP response
 * becomes an IllegalStateException, so callers learn of failure only through the thrown exception.
 */
package auth

import kotlinx.coroutines.CoroutineScope

internal class DeleteSessionLambda(private val repository: AuthRepositoryImpl, private val sessionId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        val response = api.deleteSession(sessionId)
        if (!response.isSuccessful) {
            // The message includes response.code(); nothing is returned on success.
            throw IllegalStateException("Delete session failed with ${response.code()}")
        }
    }
}
