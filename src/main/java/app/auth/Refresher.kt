/*
 * Invoking this object runs the auth repository's TOTP setup call.
 */
package app.auth

import app.repository.AuthRepository
import javax.inject.Inject

class Refresher @Inject constructor(private val repository: AuthRepository) {
    suspend operator fun invoke() = repository.setupTotp()
}
