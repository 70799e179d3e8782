/*
 * Fetches MFA status from the repository's authApi, returning that call's result unchanged.
 */
package auth

import kotlinx.coroutines.CoroutineScope

internal class GetMfaStatusLambda(private val repository: AuthRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) = repository.authApi.getMfaStatus()
}
