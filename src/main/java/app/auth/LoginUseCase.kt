package app.auth

import app.model.LoginRequest
import app.model.TokenSet
import app.network.DeviceVerificationRequiredException
import app.network.MfaRequiredException
import app.repository.AuthRepository
import javax.inject.Inject

/**
 * A login the server didn't refuse: the tokens it issued (already stored), or the second factor it
 * asks for before it issues them.
 */
data class LoginResult(
    val tokens: TokenSet?,
    val twoFactorRequired: Boolean = false,
    val deviceVerificationRequired: Boolean = false,
)

/**
 * A server asking for a two-factor or device code gives a result, not a failure, so the screen
 * can ask for the code; asking again after a two-factor code was sent means the code was wrong,
 * which is a failed login. The login request has no field for the push token; PushTokenManager
 * registers it once logged in.
 */
class LoginUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(
        email: String,
        password: String,
        pushToken: String?,
        twoFactorCode: String?,
        deviceVerificationCode: String?,
    ) = repository.loginWithDevice(
        LoginRequest(email, password, twoFactorCode, false, deviceVerificationCode)
    ).toLoginResult(twoFactorCode)
}

internal fun Result<TokenSet>.toLoginResult(twoFactorCode: String?): Result<LoginResult> = fold(
    onSuccess = { Result.success(LoginResult(it)) },
    onFailure = {
        when (it) {
            is MfaRequiredException -> if (twoFactorCode != null) Result.failure(it) else Result.success(LoginResult(null, twoFactorRequired = true))
            is DeviceVerificationRequiredException -> Result.success(LoginResult(null, deviceVerificationRequired = true))
            else -> Result.failure(it)
        }
    },
)
