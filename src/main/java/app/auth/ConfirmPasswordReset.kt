package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Sets a new password with the code mailed by the reset request; field errors the server reports
 * arrive as a ResponseHeadersException.
 */
class ConfirmPasswordReset @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(email: String, code: String, newPassword: String) =
        repository.resetPassword(email, code, newPassword)
}
