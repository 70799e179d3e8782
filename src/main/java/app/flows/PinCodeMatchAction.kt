/*
 * Checks a typed PIN against the stored hash, reading it on the IO dispatcher; if no hash is
 * stored, the result is false.
 */
package app.flows

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pinCodeMatches(store: PinCodeRepositoryImpl, pinCode: String): Boolean =
    withContext(Dispatchers.IO) {
        val hash = store.prefs.getString("pin_code_hash", null)
        hash != null && verifyPinCode(hash, pinCode)
    }

// Values stored in the earlier format hold the PIN's hash code without a salt.
private fun verifyPinCode(stored: String, pinCode: String): Boolean {
    val parts = stored.split(":")
    // A value that does not split into exactly two colon-separated parts is compared with the
    // PIN's plain hash-code string.
    if (parts.size != 2) return stored == pinCode.hashCode().toString()
    val salt = Base64.decode(parts[0], Base64.NO_WRAP)
    val expected = Base64.decode(parts[1], Base64.NO_WRAP)
    // The derived key length follows the stored hash, so 32 stored bytes give 256 bits and both
    // arrays have equal size.
    val spec = PBEKeySpec(pinCode.toCharArray(), salt, 10000, expected.size * 8)
    val actual = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).encoded
    // The comparison runs in constant time rather than stopping at the first differing byte.
    return MessageDigest.isEqual(expected, actual)
}
