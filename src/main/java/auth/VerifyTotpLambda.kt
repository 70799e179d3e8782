package auth

import com.soldedor.android.data.auth.model.TotpVerifyRequestDto
import kotlinx.coroutines.CoroutineScope

internal class VerifyTotpLambda(private val repository: AuthRepositoryImpl, private val code: String) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        val api = repository.authApi
        val response = api.verifyTotp(TotpVerifyRequestDto(code))
        if (!response.a.c()) throw IllegalStateException("Verify TOTP failed with ${response.a.j}")
        // Reached only after the check passes; the returned response.b may still be null.
        return response.b
    }
}
