/*
 * Keeps the signed-in token pair in encrypted shared preferences and mirrors it in a state flow
 * that is seeded from storage. The access token's subject claim is cached alongside it. saveTokens
 * and clearSession write storage first, then update that cache, then publish the new value, so the
 * synchronous getters read only the in-memory copy.
 */
package app.flows

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.model.TokenSet
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * [TokenStore] 实现。
 *
 * Token 持久化到 EncryptedSharedPreferences（AES-256-GCM 主密钥）。
 * 运行时状态用 [MutableStateFlow] 暴露给 UI 层观察。
 */
class TokenRepository @Inject constructor(
    @ApplicationContext context: Context,
) : TokenStore {

    /**
     * Preference names are encrypted deterministically with AES-256-SIV, so lookups by key still
     * work, while values use AES-256-GCM under a master key kept in the Android keystore.
     */
    internal val prefs = EncryptedSharedPreferences.create(
        context,
        "secure_token_store",
        MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
    )

    /** 内存缓存的当前 TokenSet，同时作为 Flow 的当前值。 */
    private val _tokenFlow = MutableStateFlow<TokenSet?>(
        run {
            // A session is restored only when both tokens are stored; an expiry stored on its own
            // still yields null.
            val access = prefs.getString("access_token", null)
            val refresh = prefs.getString("refresh_token", null)
            val expiresEpoch = prefs.getLong("access_expires_epoch", -1L)
                .takeIf { it >= 0 }  // -1 is the "no expiry stored" sentinel
            if (access != null && refresh != null) TokenSet(access, refresh, expiresEpoch) else null
        }
    )
    override val currentToken: MutableStateFlow<TokenSet?> = _tokenFlow
    /**
     * This is declared after the flow because property initializers run in declaration order, and
     * the flow must already hold its value here.
     */
    private var cachedUserId: String? = _tokenFlow.value?.let { extractSubject(it.accessToken) }

    /**
     * 读取当前 Access Token（同步）。
     */
    override fun getAccessToken(): String? = _tokenFlow.value?.accessToken

    /**
     * 从 JWT 解出的 `sub` / `nameid` claim，作为 [currentUserId]。
     * Token 变更时由 [saveTokens] / [clearSession] 更新缓存。
     */
    override fun currentUserId(): String? = cachedUserId

    override fun isAccessTokenValid(): Boolean {
        val ts = _tokenFlow.value ?: return false
        val expiry = ts.expiresAtEpochSeconds ?: return false
        // Example: with an expiry of 1000, a clock at 939 gives true and a clock at 940 gives
        // false; a token with no stored expiry always counts as invalid.
        val nowEpoch = System.currentTimeMillis() / 1000L
        // 到期前 60 秒即视为失效
        return nowEpoch < expiry - 60L
    }

    override suspend fun saveTokens(tokens: TokenSet) {
        // 先落盘，再更新 userId 缓存并发出新 Token
        withContext(Dispatchers.IO) {
            // edit without commit = true uses apply, so the in-memory preferences change at once
            // and the disk write is queued.
            prefs.edit {
                putString("access_token", tokens.accessToken)
                putString("refresh_token", tokens.refreshToken)
                // A null expiry is written as -1 so the read path can turn it back into null.
                putLong("access_expires_epoch", tokens.expiresAtEpochSeconds ?: -1L)
            }
        }
        cachedUserId = extractSubject(tokens.accessToken)
        // StateFlow does not notify collectors when the new value equals the current one.
        _tokenFlow.emit(tokens)
    }

    override suspend fun clearSession() {
        withContext(Dispatchers.IO) { prefs.edit { clear() } }
        cachedUserId = null
        _tokenFlow.emit(null)
    }

    /**
     * 从 JWT Access Token 的 payload 段解出 `sub`（其次 `nameid`）claim。
     *
     * JWT 结构：`header.payload.signature`，每段均 Base64URL 编码。
     * 不验签；格式非法（非三段）或解码失败时返回 null。
     */
    private fun extractSubject(accessToken: String): String? = try {
        val parts = accessToken.split(".")
        if (parts.size != 3) null
        else {
            // Padding example: a 10-character segment gets (4 - 2) % 4 = 2 padding characters; a
            // 12-character segment gets none because of the outer modulo.
            val payloadSegment = parts[1]
            // Base64URL：补齐填充至 4 的倍数
            val padded = payloadSegment
                .let { s -> s + "=".repeat((4 - s.length % 4) % 4) }
            val decoded = String(Base64.decode(padded, Base64.URL_SAFE), Charsets.UTF_8)
            // optString returns an empty string for an absent key, hence the isNotEmpty checks; if
            // neither claim has a value, the result is null.
            val obj = JSONObject(decoded)
            // 优先标准 "sub"，其次 "nameid"。
            obj.optString("sub").takeIf { it.isNotEmpty() } ?: obj.optString("nameid").takeIf { it.isNotEmpty() }
        }
    } catch (e: Exception) {
        null  // 解码失败时降级为 null
    }
}
