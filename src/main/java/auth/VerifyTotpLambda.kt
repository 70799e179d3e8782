package auth

import com.soldedor.android.data.auth.model.TotpVerifyRequestDto
import kotlinx.coroutines.CoroutineScope

internal class VerifyTotpLambda(private val repository: AuthRepositoryImpl, private val code: String) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val api = repository.authApi
        val response = api.verifyTotp(TotpVerifyRequestDto(code))
        if (!response.isSuccessful) throw IllegalStateException("Verify TOTP failed with ${response.code()}")
        // Reached only after the check passes; the returned response.body() may still be null.
        return response.body()
    }
}
