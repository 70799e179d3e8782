package app.repository

import app.model.DeviceRegistrationDto
import app.model.LoginCodeRequest
import app.model.LoginRequest
import app.model.MfaStatus
import app.model.RegisterForm
import app.model.Session
import app.model.TokenSet
import app.model.TotpSetup
import app.model.TotpVerifyResult
import app.model.UpdateSettingsRequest
import app.model.UserSettings

/**
 * Account and session calls against the backend's auth routes. [auth.AuthRepositoryImpl] makes
 * them; each returns a Result so failures reach the view models as values.
 */
interface AuthRepository {
    suspend fun signUp(request: RegisterForm): Result<TokenSet>

    suspend fun loginWithDevice(request: LoginRequest): Result<TokenSet>

    /** Confirms a QR login challenge scanned from another client (auth/qr/confirm). */
    suspend fun registerDevice(request: DeviceRegistrationDto): Result<Unit>

    suspend fun loginWithCode(request: LoginCodeRequest): Result<TokenSet>

    suspend fun requestPasswordReset(email: String): Result<Unit>

    /** Mails a code for [purpose] ("email_verify" before registering). */
    suspend fun requestOtp(identifier: String, purpose: String): Result<Unit>

    suspend fun verifyOtp(identifier: String, code: String, purpose: String): Result<Unit>

    suspend fun setupTotp(): Result<TotpSetup>

    suspend fun verifyEmail(token: String): Result<Unit>

    suspend fun refreshSession(refreshToken: String): Result<TokenSet>

    /** Signs out every other session of the account (auth/logout-other-devices). */
    suspend fun clearSession(): Result<Unit>

    suspend fun updateSettings(request: UpdateSettingsRequest): Result<Unit>

    suspend fun enableMfa(code: String): Result<Unit>

    suspend fun disableMfa(code: String): Result<TotpVerifyResult>

    suspend fun getMfaStatus(): Result<MfaStatus>

    suspend fun requestLoginOtp(identifier: String): Result<Unit>

    suspend fun resetPassword(identifier: String, otpCode: String, newPassword: String): Result<Unit>

    suspend fun getProfile(): Result<UserSettings>

    suspend fun logout(): Result<Unit>

    suspend fun getSessions(): Result<List<Session>>

    suspend fun deleteSession(sessionId: String): Result<Unit>
}
