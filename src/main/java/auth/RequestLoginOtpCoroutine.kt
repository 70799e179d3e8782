package auth

import com.soldedor.android.data.auth.model.OtpRequestDto
import app.api.s_2

public class RequestLoginOtpCoroutine(
    private val repository: AuthRepository,
    private val identifier: String
) {
    public suspend fun invoke(): Unit {
        // Same as RequestOtpCoroutine with the purpose fixed to "login"; failures throw s_2.
        val response = repository.authApi.requestOtp(OtpRequestDto(identifier, "login"))
        if (!response.a.c()) {
            throw s_2(response)
        }
    }
}
