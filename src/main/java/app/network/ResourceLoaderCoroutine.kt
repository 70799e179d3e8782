/*
 * Runs a token refresh through the owner's refresher, cast to SessionController, and returns the
 * TokenSet. Any thrown exception, including a failed cast, yields null.
 */
package app.network

import app.model.TokenSet
import auth.SessionController
import auth.TokenRefreshLambda
import kotlinx.coroutines.CoroutineScope

class ResourceLoaderCoroutine(private val owner: AuthInterceptor) : suspend (CoroutineScope) -> TokenSet? {
    override suspend fun invoke(scope: CoroutineScope): TokenSet? = runCatching {
        val controller = owner.refresher as SessionController
        TokenRefreshLambda(controller)(scope) as TokenSet
    }.getOrNull()
}
