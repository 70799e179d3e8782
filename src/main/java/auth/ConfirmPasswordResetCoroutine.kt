/*
 * Sends the email, code and new password to the reset-confirm endpoint and returns normally on
 * success. On failure it parses the error body as an ApiProblem and throws either a validation
 * exception or a generic one.
 */
package auth

import app.network.ResponseHeadersException
import com.soldedor.android.core.network.ApiProblem
import com.soldedor.android.data.auth.model.PasswordResetConfirmDto
import app.util.ExceptionUtils

internal class ConfirmPasswordResetCoroutine(
    private val repository: AuthRepositoryImpl,
    private val email: String,
    private val code: String,
    private val newPassword: String
) {
    public suspend fun invoke(): Unit {
        val response = repository.authApi.confirmPasswordReset(PasswordResetConfirmDto(email, code, newPassword))
        if (!response.isSuccessful) {
            var apiProblem: ApiProblem? = null
            // The error body can be read only once. A null body leaves apiProblem null, so the
            // generic message is built.
            val body: String? = response.errorBody()?.string()
            if (body != null) {
                apiProblem = ExceptionUtils.parseApiProblem(body, repository.moshi)
            }
            val code = response.code()
            // Field-level validation errors take precedence over the generic error message.
            if (apiProblem != null) {
                val errors = apiProblem.errors
                if (errors != null && !errors.isEmpty()) {
                    // The message falls back from message to detail to title, then to a fixed
                    // text, so a problem with only a title uses that title.
                    var message = apiProblem.message
                    if (message == null) {
                        message = apiProblem.detail
                        if (message == null) {
                            message = apiProblem.title
                            if (message == null) {
                                message = "Validation error"
                            }
                        }
                    }
                    throw ResponseHeadersException(message, errors)
                }
            }
            // This is reached when parsing gave no problem or its errors are null or empty.
            throw Exception(ExceptionUtils.buildErrorMessage(code, apiProblem))
        }
    }
}
