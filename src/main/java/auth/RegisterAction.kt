package auth

import app.model.RegisterForm
import com.soldedor.android.data.auth.model.RegisterRequestDto

internal class RegisterAction(
    private val repository: AuthRepositoryImpl,
    private val registerForm: RegisterForm,
    private val email: String,
    private val password: String,
    private val nickname: String,
) {
    /**
     * Arguments are positional, so their order must match RegisterRequestDto: timezone, locale,
     * createDemo, email, password, nickname, referralCode.
     */
    suspend operator fun invoke() = repository.service.register(
        RegisterRequestDto(
            registerForm.timezone,
            registerForm.locale,
            registerForm.createDemo,
            email,
            password,
            nickname,
            registerForm.referralCode,
        ),
    )
}
