/*
 * Logs in with an emailed code by merging the caller's request with this device's id, fingerprint
 * and optional geo into a LoginCodeRequestDto, posting it, and returning the parsed response. On
 * failure, a 403 problem code of mfa_required or device_verification_required becomes the matching
 * typed exception, using the server's message or a default text. Every other failure is thrown as
 * HttpException, and a successful response with an empty body raises IllegalStateException.
 */
package auth

import app.util.ExceptionUtils
import app.model.LoginCodeRequest
import app.network.DeviceVerificationRequiredException
import app.network.MfaRequiredException
import com.soldedor.android.data.auth.model.LoginCodeRequestDto
import com.soldedor.android.data.auth.model.LoginResponseDto
import retrofit2.HttpException

internal class LoginCodeLambda(
  private val repository: AuthRepositoryImpl,
  private val request: LoginCodeRequest,
  private val deviceId: String,
  private val fingerprint: String,
  private val geo: String?,
) {
  suspend operator fun invoke(): LoginResponseDto {
    // The arguments are positional, so their order must follow the LoginCodeRequestDto constructor
    // exactly.
    val body = LoginCodeRequestDto(
      request.email,
      request.code,
      request.twoFactorCode,
      deviceId,
      fingerprint,
      geo,
      request.rememberMe,
      request.deviceVerificationCode,
    )
    val response = repository.authApi.loginByCode(body)
    if (!response.isSuccessful) {
      // As with password login, only a 403 carrying a recognised problem code maps to a typed
      // exception; anything else, including an unreadable body, is thrown as HttpException.
      if (response.code() == 403) {
        // A missing error body leaves problem null, so neither typed exception is thrown and the
        // HttpException below is used.
        val errorBody = response.errorBody()?.string()
        val problem = errorBody?.let { ExceptionUtils.parseApiProblem(it, repository.moshi) }
        if (problem?.error == "mfa_required") {
          throw MfaRequiredException(problem.message ?: "Two factor code required")
        }
        if (problem?.error == "device_verification_required") {
          throw DeviceVerificationRequiredException(
            problem.message ?: "Device verification required",
            problem.maskedEmail,
            problem.deviceName,
          )
        }
      }
      throw HttpException(response)
    }
    return response.body() ?: error("Server returned empty response")
  }
}
