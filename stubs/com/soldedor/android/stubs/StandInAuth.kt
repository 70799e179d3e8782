// Stand-in for the backend's auth/* routes (accounts, e-mailed codes, passwords, TOTP two-factor,
// device verification, sessions, settings, QR login) and the tokens it issues: a JWT access token
// (HS256, payload sub = user id, exp) with its accessExpiresAt, and a rotating refresh token.
package com.soldedor.android.stubs

import java.math.BigDecimal
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.mockwebserver.MockResponse

internal class User(val id: String, val email: String, var passwordHash: String, val createdAt: Instant) {
    var totpSecret: String? = null
    var totpPending: String? = null
    var totpEnabledAt: Instant? = null
    val devices = linkedSetOf<String>()
    val settings = linkedMapOf<String, String?>("language" to null, "theme" to null, "defaultCurrency" to null, "platformType" to null, "gameSettings" to null)
    val pushTokens = linkedSetOf<String>()
    val balances = HashMap<String, BigDecimal>()
    val frozen = HashMap<String, BigDecimal>()

    /** The name other players see: the e-mail's local part, partly masked. */
    val playerName: String get() = email.substringBefore('@').let { if (it.length <= 2) "$it***" else it.take(2) + "***" }
}

internal class AuthSession(val id: String, val user: User, val deviceId: String?, val userAgent: String?, val ip: String?, val createdAt: Instant) {
    var refreshToken = ""
    var refreshExpiresAt: Instant = createdAt
    var revoked = false
}

internal class StandInAuth(private val backend: StandInBackend) {
    private val users = LinkedHashMap<String, User>()
    private val sessions = LinkedHashMap<String, AuthSession>()
    private val accessTokens = HashMap<String, Pair<AuthSession, Instant>>()
    private val codes = HashMap<Pair<String, String>, Pair<String, Instant>>()
    private val verified = HashMap<Pair<String, String>, Instant>()
    private val qrChallenges = HashMap<String, QrState>()
    private val signingKey = ByteArray(32).also { backend.random.nextBytes(it) }

    private class QrState(val token: String, val expiresAt: Instant) {
        var confirmedBy: String? = null
    }

    var accessTtl: Duration = Duration.ofMinutes(15)
    var refreshTtl: Duration = Duration.ofDays(30)

    fun userByEmail(email: String): User? = users[email.trim().lowercase()]

    fun createUser(email: String, password: String): User {
        val key = email.trim().lowercase()
        if (key in users) throw Problem(409, "Conflict", "An account with this e-mail already exists", "email_taken")
        return User(UUID.randomUUID().toString(), key, hash(password), Instant.now()).also { users[key] = it }
    }

    fun expireAccessTokens() = accessTokens.clear()

    /** The session whose live access token this is, or null (then the route answers 401). */
    fun authenticate(token: String?): AuthSession? {
        if (token == null) return null
        val (session, expiresAt) = accessTokens[token] ?: return null
        val parts = token.split('.')
        if (parts.size != 3 || sign("${parts[0]}.${parts[1]}") != parts[2]) return null
        if (session.revoked || Instant.now() >= expiresAt) return null
        return session
    }

    fun require(call: Call): AuthSession =
        authenticate(call.bearer()) ?: throw Problem(401, "Unauthorized", "Missing, invalid or expired access token", "invalid_token")

    fun route(call: Call): MockResponse {
        val b = call.body
        return when ("${call.method} ${call.path}") {
            "POST auth/register" -> register(call)
            "POST auth/login" -> {
                val user = userByEmail(b["email"].str("email"))
                if (user == null || user.passwordHash != hash(b["password"].str("password"))) {
                    throw Problem(401, "Unauthorized", "Invalid e-mail or password", "invalid_credentials")
                }
                checkSecondFactors(user, call)
                signIn(user, call)
            }
            "POST auth/login/code" -> {
                val email = b["email"].str("email")
                val user = userByEmail(email)
                if (user == null || !codeMatches(email, "login", b["code"].str("code"))) {
                    throw Problem(401, "Unauthorized", "Invalid or expired code", "invalid_code")
                }
                // The code stays valid until the sign-in succeeds, so a retry with the 2FA code can reuse it.
                checkSecondFactors(user, call)
                codes.remove(email.lowercase() to "login")
                signIn(user, call)
            }
            "POST auth/otp/request" -> {
                val email = b["email"].str("email").trim()
                val purpose = b["purpose"].str("purpose")
                if (!email.contains('@')) throw badRequest("A valid e-mail is required", "email")
                // A login code only goes to an existing account; the answer is the same either way.
                if (purpose != "login" || userByEmail(email) != null) sendCode(email, purpose, subjectOf(purpose))
                noContent()
            }
            "POST auth/otp/verify" -> {
                val email = b["email"].str("email").trim().lowercase()
                val purpose = b["purpose"].str("purpose")
                if (!codeMatches(email, purpose, b["code"].str("code"))) {
                    throw Problem(400, "Bad Request", "Invalid or expired code", "invalid_code", mapOf("code" to listOf("Invalid or expired code")))
                }
                verified[email to purpose] = Instant.now()
                jsonResponse(200, mapOf("email_verified" to true, "masked_email" to mask(email)))
            }
            "POST auth/password/reset/request" -> {
                val user = userByEmail(b["email"].str("email"))
                if (user != null) sendCode(user.email, "password_reset", subjectOf("password_reset"))
                noContent()
            }
            "POST auth/password/reset/confirm" -> {
                val email = b["email"].str("email").trim().lowercase()
                val newPassword = b["newPassword"] as? String ?: ""
                val user = userByEmail(email)
                if (user == null || !codeMatches(email, "password_reset", b["code"].str("code"))) {
                    throw Problem(400, "Bad Request", "Invalid or expired code", "invalid_code", mapOf("code" to listOf("Invalid or expired code")))
                }
                if (newPassword.length < 8) throw Problem(400, "Bad Request", "Validation failed", "validation", mapOf("newPassword" to listOf("The password must be at least 8 characters long")))
                user.passwordHash = hash(newPassword)
                codes.remove(email to "password_reset")
                // A new password signs every device out.
                sessions.values.filter { it.user === user }.forEach { it.revoked = true }
                noContent()
            }
            "POST auth/refresh" -> {
                val token = b["refreshToken"].str("refreshToken")
                val session = sessions.values.firstOrNull { it.refreshToken == token && !it.revoked && Instant.now() < it.refreshExpiresAt }
                    ?: throw Problem(401, "Unauthorized", "Unknown or expired refresh token", "invalid_refresh_token")
                jsonResponse(200, issueTokens(session) - "settings")
            }
            else -> authenticatedRoute(call)
        }
    }

    private fun authenticatedRoute(call: Call): MockResponse {
        val session = require(call)
        val user = session.user
        val b = call.body
        return when ("${call.method} ${call.path}") {
            "POST auth/logout" -> {
                // allSessions signs out everywhere; exceptCurrent then keeps this session.
                if (b["allSessions"].bool()) {
                    sessions.values.filter { it.user === user && !(b["exceptCurrent"].bool() && it === session) }.forEach { it.revoked = true }
                } else {
                    session.revoked = true
                }
                noContent()
            }
            "POST auth/logout-other-devices" -> {
                sessions.values.filter { it.user === user && it !== session }.forEach { it.revoked = true }
                noContent()
            }
            "GET auth/sessions" -> jsonResponse(200, sessions.values.filter { it.user === user }.map {
                mapOf("id" to it.id, "deviceId" to it.deviceId, "userAgent" to it.userAgent, "ip" to it.ip,
                    "createdAt" to it.createdAt.toString(), "expiresAt" to it.refreshExpiresAt.toString(), "revoked" to it.revoked)
            })
            "GET auth/settings" -> jsonResponse(200, user.settings)
            "POST auth/settings" -> {
                for (key in user.settings.keys) if (b[key] != null) user.settings[key] = b[key].str(key)
                noContent()
            }
            "GET auth/mfa/status" -> jsonResponse(200, mapOf("isEnabled" to (user.totpSecret != null), "enabledAt" to user.totpEnabledAt?.toString()))
            "POST auth/mfa/totp/setup" -> {
                if (user.totpSecret != null) throw Problem(409, "Conflict", "Two-factor authentication is already enabled", "mfa_already_enabled")
                val secret = Totp.base32(ByteArray(20).also { backend.random.nextBytes(it) })
                user.totpPending = secret
                val label = URLEncoder.encode("stand-in:${user.email}", "UTF-8").replace("+", "%20")
                jsonResponse(200, mapOf("secret" to secret, "otpAuthUrl" to "otpauth://totp/$label?secret=$secret&issuer=stand-in&algorithm=SHA1&digits=6&period=30"))
            }
            "POST auth/mfa/totp/verify" -> {
                val pending = user.totpPending ?: throw badRequest("No two-factor setup is in progress", error = "mfa_setup_missing")
                if (!Totp.verify(pending, b["code"].str("code"))) throw Problem(400, "Bad Request", "Invalid two-factor code", "invalid_code", mapOf("code" to listOf("Invalid two-factor code")))
                user.totpSecret = pending
                user.totpPending = null
                user.totpEnabledAt = Instant.now()
                jsonResponse(200, issueTokens(session))
            }
            "POST auth/mfa/disable" -> {
                val secret = user.totpSecret ?: throw badRequest("Two-factor authentication is not enabled", error = "mfa_not_enabled")
                if (!Totp.verify(secret, b["code"].str("code"))) throw Problem(400, "Bad Request", "Invalid two-factor code", "invalid_code", mapOf("code" to listOf("Invalid two-factor code")))
                user.totpSecret = null
                user.totpEnabledAt = null
                jsonResponse(200, issueTokens(session))
            }
            "POST auth/qr/confirm" -> {
                val challengeId = b["challengeId"].str("challengeId")
                val state = qrChallenges[challengeId]?.takeIf { it.token == b["qrToken"].str("qrToken") && Instant.now() < it.expiresAt }
                    ?: throw Problem(404, "Not Found", "QR challenge expired or not found", "qr_not_found")
                if (state.confirmedBy != null) throw Problem(409, "Conflict", "QR challenge already used", "qr_used")
                state.confirmedBy = user.id
                noContent()
            }
            else -> {
                if (call.method == "DELETE" && call.path.startsWith("auth/sessions/")) {
                    val target = sessions[call.path.removePrefix("auth/sessions/")]?.takeIf { it.user === user }
                        ?: throw Problem(404, "Not Found", "No such session", "session_not_found")
                    target.revoked = true
                    noContent()
                } else {
                    throw Problem(404, "Not Found", "No route for ${call.method} /${call.path}")
                }
            }
        }
    }

    private fun register(call: Call): MockResponse {
        val b = call.body
        val email = b["email"].str("email").trim().lowercase()
        val password = b["password"] as? String ?: ""
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) throw badRequest("A valid e-mail is required", "email")
        if (password.length < 8) throw badRequest("The password must be at least 8 characters long", "password")
        if (userByEmail(email) != null) throw Problem(409, "Conflict", "An account with this e-mail already exists", "email_taken")
        // Registration needs the e-mail confirmed with a code (auth/otp/verify, purpose email_verify) within the last 30 minutes.
        val at = verified[email to "email_verify"]
        if (at == null || Instant.now().isAfter(at.plus(Duration.ofMinutes(30)))) {
            throw badRequest("The e-mail address has not been verified", "email", "email_not_verified")
        }
        verified.remove(email to "email_verify")
        val user = createUser(email, password)
        b.optStr("deviceId")?.let { user.devices.add(it) }
        return signIn(user, call)
    }

    /** Two-factor code first, then a new device's e-mailed code; each failure is a 403 the app recognises. */
    private fun checkSecondFactors(user: User, call: Call) {
        val b = call.body
        user.totpSecret?.let { secret ->
            val code = b.optStr("twoFactorCode") ?: throw Problem(403, "Forbidden", "Two factor code required", "mfa_required")
            if (!Totp.verify(secret, code)) throw Problem(403, "Forbidden", "Invalid two factor code", "mfa_required")
        }
        val deviceId = b.optStr("deviceId") ?: return
        if (user.devices.isEmpty() || deviceId in user.devices) return
        val extra = mapOf("maskedEmail" to mask(user.email), "deviceName" to call.request.getHeader("User-Agent"), "fingerprint" to b.optStr("fingerprint"))
        val code = b.optStr("deviceVerificationCode")
        if (code == null) {
            sendCode(user.email, "device_verify", subjectOf("device_verify"))
            throw Problem(403, "Forbidden", "We sent a code to ${mask(user.email)} to confirm this device", "device_verification_required", extra = extra)
        }
        if (!codeMatches(user.email, "device_verify", code)) {
            throw Problem(403, "Forbidden", "Invalid device verification code", "device_verification_required", extra = extra)
        }
        codes.remove(user.email to "device_verify")
    }

    private fun signIn(user: User, call: Call): MockResponse {
        val deviceId = call.body.optStr("deviceId")
        deviceId?.let { user.devices.add(it) }
        val session = AuthSession(UUID.randomUUID().toString(), user, deviceId, call.request.getHeader("User-Agent"),
            call.request.requestUrl?.host, Instant.now())
        sessions[session.id] = session
        return jsonResponse(200, issueTokens(session))
    }

    /** A new access token and a rotated refresh token for the session, in LoginResponseDto's shape. */
    private fun issueTokens(session: AuthSession): Map<String, Any?> {
        val now = Instant.now()
        val expiresAt = now.plus(accessTtl)
        val header = b64(toJson(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val payload = b64(toJson(mapOf("sub" to session.user.id, "email" to session.user.email, "sid" to session.id,
            "jti" to UUID.randomUUID().toString(), "iat" to now.epochSecond, "exp" to expiresAt.epochSecond)).toByteArray())
        val access = "$header.$payload.${sign("$header.$payload")}"
        accessTokens[access] = session to expiresAt
        session.refreshToken = b64(ByteArray(32).also { backend.random.nextBytes(it) })
        session.refreshExpiresAt = now.plus(refreshTtl)
        return linkedMapOf("accessToken" to access, "refreshToken" to session.refreshToken, "accessExpiresAt" to expiresAt.toString(),
            "refreshExpiresAt" to session.refreshExpiresAt.toString(), "settings" to session.user.settings, "appUpdate" to backend.appUpdate)
    }

    fun createQrChallenge(): QrChallenge {
        val challenge = QrChallenge(UUID.randomUUID().toString(), b64(ByteArray(24).also { backend.random.nextBytes(it) }))
        qrChallenges[challenge.challengeId] = QrState(challenge.qrToken, Instant.now().plus(Duration.ofMinutes(5)))
        return challenge
    }

    fun qrConfirmedBy(challengeId: String): String? = qrChallenges[challengeId]?.confirmedBy

    /** Mails a fresh 4-digit code, replacing any earlier one for the same address and purpose. */
    private fun sendCode(email: String, purpose: String, subject: String) {
        val code = "%04d".format(backend.random.nextInt(10_000))
        codes[email.lowercase() to purpose] = code to Instant.now().plus(Duration.ofMinutes(10))
        backend.outbox.send(email.lowercase(), purpose, code, subject)
    }

    private fun codeMatches(email: String, purpose: String, code: String): Boolean {
        val (expected, expiresAt) = codes[email.trim().lowercase() to purpose] ?: return false
        return expected == code.trim() && Instant.now().isBefore(expiresAt)
    }

    private fun subjectOf(purpose: String) = when (purpose) {
        "email_verify" -> "Confirm your e-mail"
        "login" -> "Your sign-in code"
        "password_reset" -> "Reset your password"
        "device_verify" -> "Confirm a new device"
        else -> "Your code"
    }

    private fun mask(email: String): String {
        val (local, domain) = email.substringBefore('@') to email.substringAfter('@')
        return local.take(1) + "***@" + domain
    }

    private fun hash(password: String): String = sha256Hex("${backend.hashCode()}:$password")

    private fun sign(data: String): String {
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(signingKey, "HmacSHA256"))
        return b64(mac.doFinal(data.toByteArray()))
    }

    private fun b64(bytes: ByteArray): String = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
}

/** RFC 6238 time-based codes: HMAC-SHA1 over the 30-second step count, 6 digits, base32 secrets (RFC 4648). */
internal object Totp {
    private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567"

    fun code(secret: String, epochSeconds: Long): String {
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(unbase32(secret), "HmacSHA1"))
        val hash = mac.doFinal(ByteBuffer.allocate(8).putLong(epochSeconds / 30).array())
        // Dynamic truncation (RFC 4226 §5.3).
        val offset = hash[hash.size - 1].toInt() and 0x0f
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or (hash[offset + 3].toInt() and 0xff)
        return "%06d".format(binary % 1_000_000)
    }

    /** Accepts the current step and one step either side, for clock drift. */
    fun verify(secret: String, code: String): Boolean {
        val now = Instant.now().epochSecond
        return (-1..1).any { MessageDigest.isEqual(code(secret, now + it * 30).toByteArray(), code.trim().toByteArray()) }
    }

    /**
     * Writes RFC 4648 base32 but leaves out the '=' padding that the standard uses to fill each
     * 8-character group. For example, 1 byte (8 bits) comes out here as 2 characters, where the
     * standard writes those 2 followed by six '='. The 20-byte secrets made during setup are 160
     * bits, which is exactly 32 characters, so they would carry no padding either way.
     */
    fun base32(bytes: ByteArray): String {
        val out = StringBuilder()
        var buffer = 0
        var bits = 0
        for (b in bytes) {
            buffer = (buffer shl 8) or (b.toInt() and 0xff)
            bits += 8
            while (bits >= 5) {
                out.append(ALPHABET[(buffer shr (bits - 5)) and 31])
                bits -= 5
            }
        }
        if (bits > 0) out.append(ALPHABET[(buffer shl (5 - bits)) and 31])
        return out.toString()
    }

    /**
     * Reads base32 more loosely than RFC 4648 asks. Letters are upper-cased first, '=' and spaces
     * are skipped wherever they appear, and bits left over after the last whole byte are dropped
     * without a check, so 2 characters decode to 1 byte. Any other character fails the require
     * with IllegalArgumentException.
     */
    fun unbase32(text: String): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var buffer = 0
        var bits = 0
        for (c in text.uppercase()) {
            if (c == '=' || c == ' ') continue
            val v = ALPHABET.indexOf(c)
            require(v >= 0) { "Not base32: $c" }
            buffer = (buffer shl 5) or v
            bits += 5
            if (bits >= 8) {
                out.write((buffer shr (bits - 8)) and 0xff)
                bits -= 8
            }
        }
        return out.toByteArray()
    }
}
