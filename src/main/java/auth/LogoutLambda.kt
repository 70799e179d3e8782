package auth

import com.soldedor.android.data.auth.model.LogoutRequestDto

internal class LogoutLambda(private val repository: AuthRepositoryImpl) {
  suspend operator fun invoke() {
    // The local session is cleared even when the server call fails.
    runCatching {
      // The request body is sent with only its default values.
      repository.authApi.logout(LogoutRequestDto())
    }
    repository.tokenStore.clearSession()
  }
}
