package auth

import android.content.Context
import android.provider.Settings
import app.repository.AuthRepository
import app.device.DeviceInfo
import app.download.ForceUpdatePayload
import app.download.ForceUpdateRepository
import app.download.ForceUpdateSource
import app.flows.TokenStore
import app.model.DeviceRegistrationDto
import app.model.LoginCodeRequest
import app.model.LoginRequest
import app.model.MfaStatus
import app.model.RegisterForm
import app.model.TokenSet
import app.model.TotpSetup
import app.model.TotpVerifyResult
import app.model.UpdateSettingsRequest
import app.model.UserSettings
import app.download.parseUpdatePriority
import com.soldedor.android.data.auth.AuthApi
import com.soldedor.android.data.auth.model.AppUpdatePayloadDto
import com.soldedor.android.data.auth.model.LoginResponseDto
import com.soldedor.android.data.auth.model.UserSettingsDto
import com.squareup.moshi.Moshi
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call runs its network work on Dispatchers.IO and returns a Result, so exceptions from the
 * API or parsing reach callers as failures, not throws.
 */
internal class AuthRepositoryImpl @Inject constructor(
    private val api: AuthApi,
    private val tokenStore: TokenStore,
    @ApplicationContext private val context: Context,
    private val moshi: Moshi,
    private val forceUpdateRepository: ForceUpdateRepository
) : AuthRepository {

    override suspend fun signUp(request: RegisterForm): Result<TokenSet> = runCatching {
        // Device id comes from the request first, then ANDROID_ID, then the literal "unknown", so
        // the server always gets a non-null id.
        val deviceId = request.deviceId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        val fingerprint = request.fingerprint ?: DeviceInfo.fingerprint(context)
        // Geo falls back to the country of the first configured locale; a blank country becomes
        // null rather than an empty string.
        val geo = request.geo ?: context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        val response = withContext(Dispatchers.IO) {
            api.register(
                com.soldedor.android.data.auth.model.RegisterRequestDto(
                    username = request.username,
                    email = request.email,
                    phoneE164 = request.phone,
                    password = request.password,
                    confirmPassword = request.confirmPassword,
                    deviceId = deviceId,
                    deviceName = request.deviceName,
                    fingerprint = fingerprint,
                    osName = request.osName,
                    userAgent = request.userAgent ?: android.os.Build.VERSION.RELEASE,
                    geo = geo,
                    mfaPreference = request.mfaPreference
                )
            )
        }
        // A missing refresh token fails the whole call before anything is saved, and runCatching
        // returns it as a failure Result.
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        val tokens = TokenSet(
            accessToken = response.accessToken,
            refreshToken = rt,
            accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
        )
        // Tokens are saved before settings and the update payload are handled, so if applyPayload
        // throws, the caller gets a failure while the new tokens stay stored.
        tokenStore.saveTokens(tokens)
        // Settings are applied only when platformType is exactly "Mobile", compared
        // case-sensitively; any other platform's settings are ignored.
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        tokens
    }

    override suspend fun loginWithDevice(request: LoginRequest): Result<TokenSet> = runCatching {
        val deviceId = request.deviceId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        val fingerprint = request.fingerprint ?: DeviceInfo.fingerprint(context)
        val geo = request.geo ?: context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        val response = withContext(Dispatchers.IO) {
            api.login(
                com.soldedor.android.data.auth.model.DeviceLoginRequestDto(
                    identifier = request.identifier,
                    password = request.password,
                    deviceId = deviceId,
                    deviceName = request.deviceName,
                    fingerprint = fingerprint,
                    osName = request.osName,
                    userAgent = request.userAgent ?: android.os.Build.VERSION.RELEASE,
                    geo = geo,
                    mfaPreference = request.mfaPreference
                )
            )
        }
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        val tokens = TokenSet(
            accessToken = response.accessToken,
            refreshToken = rt,
            accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
        )
        tokenStore.saveTokens(tokens)
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        tokens
    }

    override suspend fun registerDevice(request: DeviceRegistrationDto): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.registerDevice(
                com.soldedor.android.data.auth.model.RegisterDeviceRequestDto(
                    deviceId = request.deviceId,
                    deviceName = request.deviceName,
                    accessToken = request.accessToken,
                    refreshToken = request.refreshToken
                )
            )
        }
    }

    override suspend fun loginWithCode(request: LoginCodeRequest): Result<TokenSet> = runCatching {
        val deviceId = request.deviceId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        val fingerprint = request.fingerprint ?: DeviceInfo.fingerprint(context)
        // Same fallbacks as the password login: request values first, then device-derived values.
        val geo = request.geo ?: context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        val response = withContext(Dispatchers.IO) {
            api.loginWithCode(
                com.soldedor.android.data.auth.model.LoginRequestDto(
                    email = request.identifier,
                    code = request.code,
                    deviceId = deviceId,
                    deviceName = request.deviceName,
                    fingerprint = fingerprint,
                    osName = request.osName,
                    userAgent = request.userAgent ?: android.os.Build.VERSION.RELEASE,
                    geo = geo,
                    mfaPreference = request.mfaPreference
                )
            )
        }
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        val tokens = TokenSet(
            accessToken = response.accessToken,
            refreshToken = rt,
            accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
        )
        tokenStore.saveTokens(tokens)
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        tokens
    }

    override suspend fun requestOtp(identifier: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            // This sends a password-reset request for the identifier; login codes go through
            // requestLoginOtp instead.
            api.requestPasswordReset(com.soldedor.android.data.auth.model.RequestPasswordResetRequestDto(identifier))
        }
    }

    override suspend fun setupTotp(): Result<TotpSetup> = runCatching {
        // The returned secret and otpAuthUrl are passed through unchanged; nothing is stored
        // locally.
        val dto = withContext(Dispatchers.IO) { api.mfaEnroll() }
        TotpSetup(secret = dto.secret, otpAuthUrl = dto.otpAuthUrl)
    }

    override suspend fun verifyEmail(token: String): Result<Unit> = runCatching {
        // The token is sent as the MFA confirm code; no email-specific endpoint is called here.
        withContext(Dispatchers.IO) {
            api.mfaConfirm(
                com.soldedor.android.data.auth.model.MfaConfirmRequestDto(otpCode = token)
            )
        }
    }

    override suspend fun refreshSession(refreshToken: String): Result<TokenSet> = runCatching {
        val response = withContext(Dispatchers.IO) {
            api.refresh(com.soldedor.android.data.auth.model.RefreshRequestDto(refreshToken))
        }
        // Keep the current refresh token when the server does not rotate it
        val rt = response.refreshToken ?: refreshToken
        // The expiry is recomputed from this response; a null or unparseable timestamp replaces
        // any earlier expiry with null.
        val tokens = TokenSet(
            accessToken = response.accessToken,
            refreshToken = rt,
            accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
        )
        tokenStore.saveTokens(tokens)
        // A refresh applies no user settings, and it tags any update payload with the REFRESH
        // source instead of AUTH.
        handleAppUpdate(response.appUpdate, ForceUpdateSource.REFRESH)
        tokens
    }

    override suspend fun clearSession(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            // Only the server's logout-other-devices call is made; tokenStore is not cleared by
            // this method.
            api.logoutOtherDevices()
        }
    }

    override suspend fun updateSettings(request: UpdateSettingsRequest): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.updateSettings(
                com.soldedor.android.data.auth.model.UpdateSettingsRequestDto(
                    language = request.language,
                    theme = request.theme,
                    defaultCurrency = request.defaultCurrency
                )
            )
        }
    }

    override suspend fun enableMfa(code: String): Result<Unit> = runCatching {
        val response: LoginResponseDto? = withContext(Dispatchers.IO) {
            api.mfaVerify(
                com.soldedor.android.data.auth.model.MfaVerifyRequestDto(otpCode = code)
            )
        }
        // A null response, a missing refresh token or an empty access token still counts as
        // success, and the stored tokens are left as they were.
        if (response != null) {
            val rt = response.refreshToken
            if (rt != null && response.accessToken.isNotEmpty()) {
                val tokens = TokenSet(
                    accessToken = response.accessToken,
                    refreshToken = rt,
                    accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
                )
                tokenStore.saveTokens(tokens)
                response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
                handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
            }
        }
    }

    override suspend fun disableMfa(code: String): Result<TotpVerifyResult> = runCatching {
        val response: LoginResponseDto? = withContext(Dispatchers.IO) {
            api.disableTotp(com.soldedor.android.data.auth.model.DisableTotpRequestDto(otpCode = code))
        }
        if (response != null) {
            val rt = response.refreshToken
            if (rt != null && response.accessToken.isNotEmpty()) {
                val tokens = TokenSet(
                    accessToken = response.accessToken,
                    refreshToken = rt,
                    accessExpiresAtEpochSeconds = parseEpochSeconds(response.accessExpiresAt)
                )
                tokenStore.saveTokens(tokens)
                response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
                handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
            }
        }
        // The result is always a default TotpVerifyResult, whatever the server returned or whether
        // tokens were saved.
        val result = TotpVerifyResult()
        result
    }

    override suspend fun getMfaStatus(): Result<MfaStatus> = runCatching {
        val dto = withContext(Dispatchers.IO) {
            api.mfaStatus()
        }
        MfaStatus(
            isEnabled = dto.isEnabled,
            enabledAt = dto.enabledAt?.let { parseInstant(it) }
        )
    }

    override suspend fun requestLoginOtp(identifier: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.requestLoginOtp(com.soldedor.android.data.auth.model.RequestLoginOtpRequestDto(identifier))
        }
    }

    override suspend fun confirmQrLogin(token: String, deviceId: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.confirmQrLogin(com.soldedor.android.data.auth.model.ConfirmQrLoginRequestDto(token, deviceId))
        }
    }

    override suspend fun changePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.changePassword(com.soldedor.android.data.auth.model.ChangePasswordRequestDto(
                currentPassword = currentPassword,
                newPassword = newPassword,
                confirmPassword = confirmPassword
            ))
        }
    }

    override suspend fun resetPassword(
        identifier: String,
        otpCode: String,
        newPassword: String
    ): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.confirmPasswordReset(com.soldedor.android.data.auth.model.ConfirmPasswordResetRequestDto(
                identifier = identifier,
                otpCode = otpCode,
                newPassword = newPassword
            ))
        }
    }

    override suspend fun getProfile(): Result<UserSettings> = runCatching {
        withContext(Dispatchers.IO) {
            api.getSettings()
        }
    }

    override suspend fun logout(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            api.logout(
                com.soldedor.android.data.auth.model.LogoutRequestDto(refreshToken = null)
            )
        }
    }

    override suspend fun getSessions(): Result<List<app.model.SessionSummary>> = runCatching {
        withContext(Dispatchers.IO) {
            api.listSessions()
        }
    }

    /**
     * A missing or unparseable expiry yields null rather than failing the login, so the saved
     * TokenSet can carry no access expiry.
     */
    private fun parseEpochSeconds(iso: String?): Long? {
        if (iso == null) return null
        return runCatching {
            java.time.Instant.parse(iso).epochSecond
        }.getOrNull()
    }

    private fun parseInstant(iso: String): java.time.Instant? {
        return runCatching {
            java.time.Instant.parse(iso)
        }.getOrNull()
    }

    private suspend fun handleAppUpdate(
        payload: AppUpdatePayloadDto?,
        source: ForceUpdateSource
    ) {
        if (payload == null) return
        // A payload with neither a minimum version nor a deep link is dropped, so title, body or
        // notes on their own never reach the force-update repository.
        if (payload.minSupportedVersion.isNullOrBlank() && payload.deepLink.isNullOrBlank()) return
        forceUpdateRepository.applyPayload(
            ForceUpdatePayload(
                minSupportedVersion = payload.minSupportedVersion,
                title = payload.title,
                message = payload.body,
                deepLink = payload.deepLink,
                releaseNotes = payload.releaseNotes,
                channel = payload.platforms,
                severity = parseUpdatePriority(payload.priority),
                source = source
            )
        )
    }

    private fun applySettings(dto: UserSettingsDto) {
        dto.language?.let {
            // A server language of "ru" is stored as "en"; every other code is stored unchanged,
            // with no check against supported languages.
            val normalized = if (it == "ru") "en" else it
            // Each setting is written with its own editor and apply(), which commits to disk
            // asynchronously; absent fields leave earlier values in place.
            context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("selected_language", normalized)
                .apply()
        }
        dto.theme?.let {
            // Matching ignores case, and any value other than dark or light, including an empty
            // string, is stored as "system".
            val theme = when (it.lowercase()) {
                "dark" -> "dark"
                "light" -> "light"
                else -> "system"
            }
            context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("selected_theme", theme)
                .apply()
        }
        dto.defaultCurrency?.let {
            context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("selected_currency", it)
                .apply()
        }
    }
}
