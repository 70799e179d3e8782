/*
 * Requests a password reset for the given email through authApi; on failure it builds the
 * exception message from the HTTP status code plus any API problem parsed from the error body.
 */
package auth

import com.soldedor.android.data.auth.model.PasswordResetRequestDto
import kotlinx.coroutines.CoroutineScope
import app.util.ExceptionUtils

internal class RequestPasswordResetLambda(
    private val repository: AuthRepositoryImpl,
    private val email: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val api = repository.authApi
        val response = api.requestPasswordReset(PasswordResetRequestDto(email))
        if (!response.isSuccessful) {
            // Only parse a problem description when the server sent an error body
            val apiProblem = response.errorBody()?.string()?.let { 
                // Parsing uses the repository's Moshi instance; when there is no error body,
                // buildErrorMessage still receives the code with a null problem.
                ExceptionUtils.parseApiProblem(it, repository.moshi) 
            }
            throw Exception(ExceptionUtils.buildErrorMessage(response.code(), apiProblem))
        }
    }
}
