package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Arguments reach requestOtp in the same order, so swapping them changes the call. The route
 * takes no captcha token, so altchaToken is not sent.
 */
class RequestOtpUseCase @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(email: String, purpose: String, altchaToken: String? = null) =
        repository.requestOtp(email, purpose)
}
