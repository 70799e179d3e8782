/*
 * Disables TOTP by sending the supplied code, wrapped in TotpDisableRequestDto, to the
 * repository's authApi, and returns the response body untyped as Any? once the call succeeds.
 */
package auth

import com.soldedor.android.data.auth.model.TotpDisableRequestDto
import kotlinx.coroutines.CoroutineScope

internal class DisableTotpLambda(
    private val repository: AuthRepositoryImpl,
    private val code: String
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val api = repository.authApi
        val response = api.disableTotp(TotpDisableRequestDto(code))
        if (!response.isSuccessful) throw IllegalStateException("Disable TOTP failed with ${response.code()}")
        // Reached only after the check passes; response.body() may itself be null.
        return response.body()
    }
}
