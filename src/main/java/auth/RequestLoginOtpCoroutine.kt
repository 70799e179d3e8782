package auth

import com.soldedor.android.data.auth.model.OtpRequestDto
import retrofit2.HttpException

internal class RequestLoginOtpCoroutine(
    private val repository: AuthRepositoryImpl,
    private val identifier: String
) {
    public suspend fun invoke(): Unit {
        // Same as RequestOtpCoroutine with the purpose fixed to "login"; failures throw HttpException.
        val response = repository.authApi.requestOtp(OtpRequestDto(identifier, "login"))
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
