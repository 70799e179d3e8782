/*
 * Performs password login by combining the request with device identifiers into a LoginRequestDto,
 * calling the login endpoint, and returning the parsed response. A 403 whose problem code is
 * mfa_required or device_verification_required becomes the matching typed exception. Any other
 * failure becomes HttpException, and an empty success body raises IllegalStateException.
 */
package auth

import app.util.ExceptionUtils
import app.model.LoginRequest
import app.network.DeviceVerificationRequiredException
import app.network.MfaRequiredException
import com.soldedor.android.data.auth.model.LoginRequestDto
import com.soldedor.android.data.auth.model.LoginResponseDto
import retrofit2.HttpException

internal class LoginLambda(
  private val repository: AuthRepositoryImpl,
  private val request: LoginRequest,
  private val deviceId: String,
  private val fingerprint: String,
  private val geo: String?,
) {
  suspend operator fun invoke(): LoginResponseDto {
    // The arguments are positional, so their order must match the LoginRequestDto parameters,
    // because nothing checks the mapping by name.
    val body = LoginRequestDto(
      request.email,
      request.password,
      request.twoFactorCode,
      deviceId,
      fingerprint,
      geo,
      request.rememberMe,
      request.deviceVerificationCode,
    )
    val response = repository.authApi.login(body)
    if (!response.isSuccessful) {
      // Only a 403 whose body parses to a known problem code becomes a typed exception; every
      // other failure, including an unparsed 403, is thrown as HttpException.
      if (response.code() == 403) {
        val errorBody = response.errorBody()?.string()
        val problem = errorBody?.let { ExceptionUtils.parseApiProblem(it, repository.moshi) }
        if (problem?.error == "mfa_required") {
          throw MfaRequiredException(problem.message ?: "Two factor code required")
        }
        // maskedEmail and deviceName are passed on from the parsed problem unchanged.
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
