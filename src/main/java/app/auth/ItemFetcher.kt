package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

/**
 * Passes id straight to requestOtp, so blank ids are not checked here.
 */
class ItemFetcher @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke(id: String) = repository.requestOtp(id)
}
