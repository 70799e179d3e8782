/*
 * Runs each authentication operation for the app through a helper object on Dispatchers.IO and
 * wraps it in runCatching, so every failure reaches the caller as a Result instead of a thrown
 * exception. The sign-up and login paths share one flow. They gather a device id, a fingerprint
 * and a geo value, then build a TokenSet from the response. Next they apply the server's settings
 * when it is for the "Mobile" platform, then hand any update payload to ForceUpdateRepository. The
 * tokens are saved to TokenStore last. The shared state is TokenStore, the "app_prefs"
 * SharedPreferences written by applySettings, and the force-update repository.
 */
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
 * The constructor fields are internal rather than private, and each helper is given the repository
 * itself through this@AuthRepositoryImpl.
 */
internal class AuthRepositoryImpl @Inject constructor(
    internal val authApi: AuthApi,
    internal val tokenStore: TokenStore,
    @ApplicationContext internal val context: Context,
    internal val moshi: Moshi,
    private val forceUpdateRepository: ForceUpdateRepository
) : AuthRepository {

    /**
     * runCatching also catches a CancellationException raised inside the block, so a cancelled
     * sign-up returns a failed Result rather than propagating cancellation.
     */
    override suspend fun signUp(request: RegisterForm): Result<TokenSet> = runCatching {
        // The form carries no device values: the device id is ANDROID_ID, then the literal
        // "unknown", so the server always gets a non-null id.
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        // Unlike the login paths, sign-up always computes the fingerprint locally, because the
        // form supplies none.
        val fingerprint = DeviceInfo.fingerprint(context)
        // Geo is the country of the first configured locale; a blank country becomes null rather
        // than an empty string.
        val geo = context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        // Only the helper call runs on the IO dispatcher; token building, settings and storage
        // resume on the caller's dispatcher.
        val response = withContext(Dispatchers.IO) {
            RegisterAction(this@AuthRepositoryImpl, request, deviceId, fingerprint, geo)()
        }
        // A missing refresh token makes error() throw IllegalStateException, so the call fails
        // before any settings, update payload or tokens are stored.
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        // The expiry passed here is epoch seconds, or null when the server omits it or sends text
        // Instant.parse rejects, so a bad expiry never fails the login.
        val tokens = TokenSet(
            response.accessToken,
            rt,
            parseEpochSeconds(response.accessExpiresAt)
        )
        // Settings for any other platform type, including a differently cased "mobile", are
        // ignored, and so is a null settings object.
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        // Tokens are saved last: saving them flips the session gate, which leaves the login screen
        // and cancels the scope this runs in, so an update payload still being stored would be lost.
        tokenStore.saveTokens(tokens)
        tokens
    }

    /**
     * Each device value falls back only when the request leaves it null. A blank string supplied
     * in the request is sent as is.
     */
    override suspend fun loginWithDevice(request: LoginRequest): Result<TokenSet> = runCatching {
        val deviceId = request.deviceId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        val fingerprint = request.fingerprint ?: DeviceInfo.fingerprint(context)
        // Geo can still end up null when the request has none and the first locale's country is
        // blank.
        val geo = request.geo ?: context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        // A 403 asking for a second factor reaches the caller as MfaRequiredException or
        // DeviceVerificationRequiredException.
        val response = withContext(Dispatchers.IO) {
            LoginLambda(this@AuthRepositoryImpl, request, deviceId, fingerprint, geo)()
        }
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        val tokens = TokenSet(
            response.accessToken,
            rt,
            parseEpochSeconds(response.accessExpiresAt)
        )
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        // This uses the same order as sign-up: settings and update payload first, then tokens.
        tokenStore.saveTokens(tokens)
        tokens
    }

    /**
     * No tokens or settings are stored here; success is Unit.
     */
    override suspend fun registerDevice(request: DeviceRegistrationDto): Result<Unit> = runCatching {
        // Confirms a QR login challenge scanned from another client.
        withContext(Dispatchers.IO) {
            ConfirmQrLoginCoroutine(this@AuthRepositoryImpl, request).invoke()
        }
    }

    /**
     * This follows the same device-value fallbacks and storage order as loginWithDevice; only the
     * helper differs.
     */
    override suspend fun loginWithCode(request: LoginCodeRequest): Result<TokenSet> = runCatching {
        val deviceId = request.deviceId
            ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            ?: "unknown"
        val fingerprint = request.fingerprint ?: DeviceInfo.fingerprint(context)
        val geo = request.geo ?: context.resources.configuration.locales[0].country.takeIf { it.isNotBlank() }
        val response = withContext(Dispatchers.IO) {
            LoginCodeLambda(this@AuthRepositoryImpl, request, deviceId, fingerprint, geo)()
        }
        val rt = response.refreshToken ?: error("Server did not return refresh token")
        val tokens = TokenSet(
            response.accessToken,
            rt,
            parseEpochSeconds(response.accessExpiresAt)
        )
        response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
        handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
        tokenStore.saveTokens(tokens)
        tokens
    }

    /**
     * This helper is invoked with the IO CoroutineScope as its argument, while the Action and
     * Coroutine helpers are invoked with none.
     */
    override suspend fun requestPasswordReset(email: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            // This sends a password-reset code to the address; login codes go through
            // requestLoginOtp and other e-mailed codes through requestOtp instead.
            RequestPasswordResetLambda(this@AuthRepositoryImpl, email)(this)
        }
    }

    override suspend fun requestOtp(identifier: String, purpose: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            RequestOtpCoroutine(this@AuthRepositoryImpl, identifier, purpose).invoke()
        }
    }

    override suspend fun verifyOtp(identifier: String, code: String, purpose: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            VerifyOtpLambda(this@AuthRepositoryImpl, identifier, code, purpose)(this)
        }
    }

    /**
     * Nothing is stored; the secret and otpAuthUrl from the helper's result are copied into
     * TotpSetup.
     */
    override suspend fun setupTotp(): Result<TotpSetup> = runCatching {
        val dto = withContext(Dispatchers.IO) { StartTotpSetupLambda(this@AuthRepositoryImpl)(this) }
        TotpSetup(dto.secret, dto.otpAuthUrl)
    }

    override suspend fun verifyEmail(token: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            VerifyTotpLambda(this@AuthRepositoryImpl, token)(this)
        }
    }

    /**
     * Refresh applies no server settings and tags any update payload with the REFRESH source
     * instead of AUTH.
     */
    override suspend fun refreshSession(refreshToken: String): Result<TokenSet> = runCatching {
        val response = withContext(Dispatchers.IO) {
            RefreshTokenAction(this@AuthRepositoryImpl, refreshToken)()
        }
        // Keep the current refresh token when the server does not rotate it
        val rt = response.refreshToken ?: refreshToken
        val tokens = TokenSet(
            response.accessToken,
            rt,
            parseEpochSeconds(response.accessExpiresAt)
        )
        // Here the tokens are saved before the update payload is handled, which is the reverse of
        // the login paths.
        tokenStore.saveTokens(tokens)
        handleAppUpdate(response.appUpdate, ForceUpdateSource.REFRESH)
        tokens
    }

    /**
     * clearSession does not touch tokenStore itself; it only runs the helper and reports its
     * outcome.
     */
    override suspend fun clearSession(): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            LogoutOtherDevicesAction(this@AuthRepositoryImpl)()
        }
    }

    override suspend fun updateSettings(request: UpdateSettingsRequest): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            UpdateSettingsLambda(this@AuthRepositoryImpl, request)(this)
        }
    }

    /**
     * The helper result is cast to LoginResponseDto?. A null result, a missing refresh token or an
     * empty access token still counts as success, with nothing stored.
     */
    override suspend fun enableMfa(code: String): Result<Unit> = runCatching {
        val response = withContext(Dispatchers.IO) {
            VerifyTotpLambda(this@AuthRepositoryImpl, code)(this) as LoginResponseDto?
        }
        if (response != null) {
            val rt = response.refreshToken
            if (rt != null && response.accessToken.isNotEmpty()) {
                val tokens = TokenSet(
                    response.accessToken,
                    rt,
                    parseEpochSeconds(response.accessExpiresAt)
                )
                // In this path tokens are saved first, then settings and the update payload,
                // unlike sign-up and login.
                tokenStore.saveTokens(tokens)
                response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
                handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
            }
        }
    }

    /**
     * Token handling matches enableMfa: tokens are stored only when both a refresh token and a
     * non-empty access token come back.
     */
    override suspend fun disableMfa(code: String): Result<TotpVerifyResult> = runCatching {
        val response = withContext(Dispatchers.IO) {
            DisableTotpLambda(this@AuthRepositoryImpl, code)(this) as LoginResponseDto?
        }
        if (response != null) {
            val rt = response.refreshToken
            if (rt != null && response.accessToken.isNotEmpty()) {
                val tokens = TokenSet(
                    response.accessToken,
                    rt,
                    parseEpochSeconds(response.accessExpiresAt)
                )
                tokenStore.saveTokens(tokens)
                response.settings?.takeIf { it.platformType == "Mobile" }?.let { applySettings(it) }
                handleAppUpdate(response.appUpdate, ForceUpdateSource.AUTH)
            }
        }
        val result = TotpVerifyResult()
        result
    }

    /**
     * An enabledAt that cannot be parsed becomes a null timestamp instead of failing the whole
     * status call.
     */
    override suspend fun getMfaStatus(): Result<MfaStatus> = runCatching {
        val dto = withContext(Dispatchers.IO) {
            GetMfaStatusLambda(this@AuthRepositoryImpl)(this)
        }
        MfaStatus(
            dto.isEnabled,
            dto.enabledAt?.let { parseInstant(it) }
        )
    }

    override suspend fun requestLoginOtp(identifier: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            RequestLoginOtpCoroutine(this@AuthRepositoryImpl, identifier).invoke()
        }
    }

    override suspend fun resetPassword(
        identifier: String,
        otpCode: String,
        newPassword: String
    ): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            ConfirmPasswordResetCoroutine(this@AuthRepositoryImpl, identifier, otpCode, newPassword).invoke()
        }
    }

    override suspend fun getProfile(): Result<UserSettings> = runCatching {
        withContext(Dispatchers.IO) {
            FetchSettings(this@AuthRepositoryImpl)()
        }
    }

    override suspend fun logout(): Result<Unit> = runCatching {
        // The stored tokens are cleared whether or not the server call succeeds.
        withContext(Dispatchers.IO) {
            LogoutLambda(this@AuthRepositoryImpl)()
        }
    }

    override suspend fun getSessions(): Result<List<app.model.Session>> = runCatching {
        withContext(Dispatchers.IO) {
            GetSessionsLambda(this@AuthRepositoryImpl)(this)
        }
    }

    override suspend fun deleteSession(sessionId: String): Result<Unit> = runCatching {
        withContext(Dispatchers.IO) {
            DeleteSessionLambda(this@AuthRepositoryImpl, sessionId)(this)
        }
    }

    /**
     * For example, "not-a-time" makes Instant.parse throw, runCatching turns that into null, and
     * the TokenSet simply has no expiry.
     */
    private fun parseEpochSeconds(iso: String?): Long? {
        if (iso == null) return null
        return runCatching {
            java.time.Instant.parse(iso).epochSecond
        }.getOrNull()
    }

    /**
     * A payload is forwarded only if it names a minimum version or a deep link. A payload carrying
     * only a title and body is dropped, while one with just a deepLink is applied. The priority
     * text is converted with parseUpdatePriority before being handed over.
     */
    private suspend fun handleAppUpdate(
        payload: AppUpdatePayloadDto?,
        source: ForceUpdateSource
    ) {
        if (payload == null) return
        if (payload.minSupportedVersion.isNullOrBlank() && payload.deepLink.isNullOrBlank()) return
        forceUpdateRepository.applyPayload(
            ForceUpdatePayload(
                payload.minSupportedVersion,
                payload.title,
                payload.body,
                payload.deepLink,
                payload.releaseNotes,
                payload.platforms,
                parseUpdatePriority(payload.priority),
                source
            )
        )
    }

    /**
     * Each non-null field is written to "app_prefs" in its own edit, committed with apply(), which
     * updates the in-memory preferences at once and writes to disk in the background. Null fields
     * leave the stored choice untouched.
     */
    private fun applySettings(dto: UserSettingsDto) {
        dto.language?.let {
            val normalized = if (it == "ru") "en" else it
            context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("selected_language", normalized)
                .apply()
        }
        dto.theme?.let {
            // Matching is case-insensitive, and anything unrecognised is stored as "system":
            // "DARK" becomes "dark", while "sepia" becomes "system".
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
        // The currency code is stored exactly as the server sent it, with no check against a known
        // list.
        dto.defaultCurrency?.let {
            context.getSharedPreferences("app_prefs", android.content.Context.MODE_PRIVATE)
                .edit()
                .putString("selected_currency", it)
                .apply()
        }
    }

    /**
     * parseInstant keeps the same null-on-failure rule as parseEpochSeconds but returns the
     * Instant itself. It sits in an internal companion, so code elsewhere in the module can call
     * it without a repository instance.
     */
    internal companion object {
        fun parseInstant(iso: String): java.time.Instant? {
            return runCatching {
                java.time.Instant.parse(iso)
            }.getOrNull()
        }
    }
}
