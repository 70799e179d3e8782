package app.network

import app.model.TokenSet

/**
 * Refreshes the session's tokens. [auth.SessionController] does it once for all concurrent
 * callers; the hub clients call it before they connect with an expired access token.
 */
interface AuthServiceRef {
    /** The new tokens, or null when the refresh failed. */
    suspend fun refresh(): TokenSet?
}
