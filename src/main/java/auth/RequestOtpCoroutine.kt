package auth

import com.soldedor.android.data.auth.model.OtpRequestDto
import app.api.s_2

public class RequestOtpCoroutine(
    private val repository: AuthRepository,
    private val identifier: String,
    private val purpose: String
) {
    /**
     * The purpose is passed through unchecked; any failing response throws s_2 carrying the whole
     * response.
     */
    public suspend fun invoke(): Unit {
        val response = repository.authApi.requestOtp(OtpRequestDto(identifier, purpose))
        if (!response.a.c()) {
            throw s_2(response)
        }
    }
}
