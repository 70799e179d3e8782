package app.auth

import app.model.LoginCodeRequest
import app.repository.AuthRepository
import auth.AuthRepositoryImpl
import javax.inject.Inject

class LoginByCodeUseCase @Inject constructor(
    private val repository: AuthRepository
) {
    /**
     * Cast fails with ClassCastException unless AuthRepository is bound to AuthRepositoryImpl.
     * Like [LoginUseCase], a second factor the server asks for is a result, not a failure.
     */
    suspend operator fun invoke(
        email: String,
        code: String,
        pushToken: String?,
        twoFactorCode: String?,
        deviceVerificationCode: String?,
    ) = (repository as AuthRepositoryImpl).loginWithCode(
        LoginCodeRequest(email, code, twoFactorCode, false, deviceVerificationCode)
    ).toLoginResult(twoFactorCode)
}
