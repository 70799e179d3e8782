package auth

import app.model.RegisterForm
import com.soldedor.android.data.auth.model.RegisterRequestDto

internal class RegisterAction(
    private val repository: AuthRepositoryImpl,
    private val registerForm: RegisterForm,
    private val deviceId: String,
    private val fingerprint: String,
    private val geo: String?,
) {
    /**
     * Arguments are positional, so their order must match RegisterRequestDto: email, phone,
     * password, deviceId, fingerprint, geo, rememberMe.
     */
    suspend operator fun invoke() = repository.authApi.register(
        RegisterRequestDto(
            registerForm.email,
            registerForm.phone,
            registerForm.password,
            deviceId,
            fingerprint,
            geo,
            registerForm.rememberMe,
        ),
    )
}
