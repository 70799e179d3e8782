package app.auth

import app.model.DeviceRegistrationDto
import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class AuthRequestUseCase @Inject constructor(
    private val authRepository: AuthRepository
) {
    /**
     * Requires an AuthRepositoryImpl binding; any other AuthRepository implementation makes this
     * cast throw.
     */
    suspend operator fun invoke(dto: DeviceRegistrationDto) =
        (authRepository as AuthRepositoryImpl).registerDevice(dto)
}
