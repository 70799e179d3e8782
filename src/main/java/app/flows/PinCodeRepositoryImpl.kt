/*
 * Stores a PIN hash and a lock timeout in encrypted shared preferences and exposes both as state
 * flows. The flows are seeded once at construction from the stored values. Each suspend setter
 * writes on the IO dispatcher and then emits the new value, so collectors see a change only after
 * the edit has been applied. Verification goes through pinCodeMatches, which reads the same
 * preferences and key that savePinCode writes.
 */
package app.flows

import android.content.Context
import android.util.Base64
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.SecureRandom
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

internal class PinCodeRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context,
) : PinCodeStore {

    val prefs = run {
        val masterKey = MasterKey.Builder(context).apply { setKeyScheme(MasterKey.KeyScheme.AES256_GCM) }.build()
        EncryptedSharedPreferences.create(
            context,
            "secure_pin_code_store",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
        )
    }

    override val lockTimeoutFlow = MutableStateFlow(getLockTimeout())
    /**
     * Same flow object as lockTimeoutFlow, not a second flow.
     */
    val lockTimeoutAlias  = lockTimeoutFlow

    val hasPinFlow = MutableStateFlow(hasPinCode())
    override val pinCodeEnabledFlow = hasPinFlow

    override fun getLockTimeout(): LockTimeout {
        // With no saved value, the timeout defaults to 300 seconds.
        val savedSeconds = prefs.getLong("lock_timeout_seconds", 300L)
        return LockTimeout.fromSeconds(savedSeconds)
    }

    override fun hasPinCode(): Boolean = prefs.getString("pin_code_hash", null) != null

    override suspend fun clearPinCode() {
        withContext(Dispatchers.IO) {
            prefs.edit { remove("pin_code_hash") }
        }
        // This runs after the removal, so pinCodeEnabledFlow collectors see false only once the
        // hash is gone.
        hasPinFlow.emit(false)
    }

    override suspend fun setLockTimeout(timeout: LockTimeout) {
        withContext(Dispatchers.IO) {
            prefs.edit {
                putLong("lock_timeout_seconds", timeout.seconds)
            }
        }
        lockTimeoutFlow.emit(timeout)
    }

    override suspend fun savePinCode(pinCode: String) {
        withContext(Dispatchers.IO) {
            // Only a salted hash of the PIN is stored, never the PIN itself.
            val hash = hashPinCode(pinCode)
            prefs.edit {
                putString("pin_code_hash", hash)
            }
        }
        hasPinFlow.emit(true)
    }

    override suspend fun verifyPinCode(pinCode: String): Boolean = pinCodeMatches(this, pinCode)

    private fun hashPinCode(pinCode: String): String {
        // A fresh random 16-byte salt on every save means the same PIN yields a different stored
        // string each time.
        val salt = ByteArray(16).also { SecureRandom().nextBytes(it) }
        val spec = PBEKeySpec(pinCode.toCharArray(), salt, 10000, 256)
        val hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
        // The stored form is the base64 salt, a colon, then the base64 hash; the PIN check splits
        // on that colon to recover the salt.
        return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" +
            Base64.encodeToString(hash, Base64.NO_WRAP)
    }

}
