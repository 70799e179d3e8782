/*
 * Starts TOTP setup through the repository's authApi and returns that call's result unchanged.
 */
package auth

import kotlinx.coroutines.CoroutineScope

internal class StartTotpSetupLambda(private val repository: AuthRepositoryImpl) {
    suspend operator fun invoke(scope: CoroutineScope) = repository.authApi.startTotpSetup()
}
