/*
 * Verifies a one-time code for an identifier over a given channel by posting OtpVerifyDto to
 * authApi.
 */
package auth

import com.soldedor.android.data.auth.model.OtpVerifyDto
import kotlinx.coroutines.CoroutineScope
import retrofit2.HttpException

internal class VerifyOtpLambda(private val repository: AuthRepositoryImpl, private val identifier: String, private val code: String, private val channel: String) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        // Unlike most of these lambdas, a failure here surfaces as Retrofit's HttpException, which
        // keeps the response so callers can read its code.
        val response = api.verifyOtp(OtpVerifyDto(identifier, code, channel))
        // Failure throws HttpException built from the whole response; success returns nothing.
        if (!response.isSuccessful) throw HttpException(response)
    }
}
