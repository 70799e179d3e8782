package app.flows

import app.model.TokenSet
import kotlinx.coroutines.flow.StateFlow

/**
 * Keeps the session's tokens. [TokenRepository] stores them encrypted; the auth repository, the
 * interceptor, the hub clients and the session gate read them through this.
 */
interface TokenStore {
    /** The stored tokens, or null when logged out. */
    val currentToken: StateFlow<TokenSet?>

    fun getAccessToken(): String?

    /** The user id read from the access token's `sub` (or `nameid`) claim. */
    fun currentUserId(): String?

    /** True while the access token has more than a minute left before its expiry. */
    fun isAccessTokenValid(): Boolean

    suspend fun saveTokens(tokens: TokenSet)

    suspend fun clearSession()
}
