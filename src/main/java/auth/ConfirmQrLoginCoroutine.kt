/*
 * Confirms a QR login by posting the challenge's id and token. It returns normally on success and
 * throws IllegalStateException on any failure.
 */
package auth

import app.model.DeviceRegistrationDto
import com.soldedor.android.data.auth.model.QrConfirmRequestDto

internal class ConfirmQrLoginCoroutine(
    private val repository: AuthRepositoryImpl,
    private val challenge: DeviceRegistrationDto
) {
    public suspend fun invoke(): Unit {
        val response = repository.authApi.confirmQrLogin(QrConfirmRequestDto(challenge.challengeId, challenge.token))
        if (!response.isSuccessful) {
            val code = response.code()
            // Statuses 401, 404 and 409 get fixed messages. Any other failing status, such as 500,
            // gives "Confirm QR login failed with 500".
            if (code == 401) {
                throw IllegalStateException("Unauthorized")
            } else if (code == 404) {
                throw IllegalStateException("QR challenge expired or not found")
            } else if (code == 409) {
                throw IllegalStateException("QR challenge already used")
            }
            throw IllegalStateException("Confirm QR login failed with " + code)
        }
    }
}
