package app.flows

import kotlinx.coroutines.flow.StateFlow

/**
 * The app's PIN lock: whether a PIN is set, its salted hash, and how long the app may stay in the
 * background before it asks for the PIN. [PinCodeRepositoryImpl] keeps it encrypted.
 */
interface PinCodeStore {
    val pinCodeEnabledFlow: StateFlow<Boolean>

    val lockTimeoutFlow: StateFlow<LockTimeout>

    fun hasPinCode(): Boolean

    fun getLockTimeout(): LockTimeout

    suspend fun setLockTimeout(timeout: LockTimeout)

    suspend fun savePinCode(pinCode: String)

    suspend fun verifyPinCode(pinCode: String): Boolean

    suspend fun clearPinCode()
}
