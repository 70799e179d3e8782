package auth

import kotlinx.coroutines.CoroutineScope

internal class DeleteSessionLambda(private val repository: AuthRepositoryImpl, private val sessionId: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        val response = api.deleteSession(sessionId)
        if (!response.a.c()) {
            // The message includes response.a.j; nothing is returned on success.
            throw IllegalStateException("Delete session failed with ${response.a.j}")
        }
    }
}
