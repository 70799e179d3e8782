package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Passes the e-mail straight to requestLoginOtp, so blank addresses are not checked here.
 */
class RequestLoginCodeUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(email: String) = repository.requestLoginOtp(email)
}
