/*
 * Invoking this injectable object fetches the auth repository's MFA status.
 */
package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class CountFetcher @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke() = repository.getMfaStatus()
}
