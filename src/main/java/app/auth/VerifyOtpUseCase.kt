package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Checks an e-mailed code; the purpose must be the one the code was requested for.
 */
class VerifyOtpUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(email: String, code: String, purpose: String) =
        repository.verifyOtp(email, code, purpose)
}
