package app.auth

import app.model.DeviceRegistrationDto
import app.repository.AuthRepository
import javax.inject.Inject

class AuthRequestUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Confirms a QR login scanned from another client (auth/qr/confirm); the challenge passes
     * through as scanned.
     */
    suspend operator fun invoke(dto: DeviceRegistrationDto) =
        authRepository.registerDevice(dto)
}
