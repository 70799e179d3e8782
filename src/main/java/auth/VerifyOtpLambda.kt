package auth

import com.soldedor.android.data.auth.model.OtpVerifyDto
import kotlinx.coroutines.CoroutineScope
import app.api.s_2

internal class VerifyOtpLambda(private val repository: AuthRepositoryImpl, private val identifier: String, private val code: String, private val channel: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        val response = api.verifyOtp(OtpVerifyDto(identifier, code, channel))
        // Failure throws s_2 built from the whole response; success returns nothing.
        if (!response.a.c()) throw s_2(response)
    }
}
