/*
 * Exchanges the stored refresh token for a new TokenSet through the repository. It returns null
 * when no tokens are stored, when the refresh token is missing, or when the refresh call fails.
 */
package auth

import app.model.TokenSet
import retrofit2.HttpException

class RefreshSessionLambda(private val controller: SessionController) {
  suspend operator fun invoke(): TokenSet? {
    val tokens = controller.tokenStore.currentToken.value ?: return null
    val refreshToken = tokens.refreshToken ?: return null
    val result = controller.repository.get().refreshSession(refreshToken)
    val error = result.exceptionOrNull()
    // A rejected refresh token ends the local session.
    if (error is HttpException && (error.code() == 400 || error.code() == 401)) {
      controller.tokenStore.clearSession()
    }
    return result.getOrNull()
  }
}
