package auth

import com.soldedor.android.data.auth.model.OtpRequestDto
import retrofit2.HttpException

internal class RequestOtpCoroutine(
    private val repository: AuthRepositoryImpl,
    private val identifier: String,
    private val purpose: String
) {
    /**
     * The purpose is passed through unchecked; any failing response throws HttpException carrying the whole
     * response.
     */
    public suspend fun invoke(): Unit {
        val response = repository.authApi.requestOtp(OtpRequestDto(identifier, purpose))
        if (!response.isSuccessful) {
            throw HttpException(response)
        }
    }
}
