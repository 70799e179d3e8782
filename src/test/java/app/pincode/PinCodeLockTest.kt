/*
 * Tests PinCodeRepositoryImpl through the same digit handlers that the PIN setup and lock screens
 * use, with each handler working on a Compose state holder and this test's coroutine scope. It
 * also checks the stored hash format directly in SharedPreferences, including a bare
 * String.hashCode value that verification still accepts. Lock timeout persistence is checked
 * across a second store instance. Saves and checks run asynchronously, so the tests poll with
 * delay under a timeout.
 */
package app.pincode

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.flows.LockTimeout
import app.flows.PinCodeRepositoryImpl
import com.soldedor.android.stubs.AndroidKeyStoreStandIn
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The PIN lock: a PIN set through the setup screen's handler, checked through the lock screen's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeLockTest {
    /**
     * Rebuilt for each test after the key store is installed.
     */
    private lateinit var store: PinCodeRepositoryImpl

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        store = PinCodeRepositoryImpl(ApplicationProvider.getApplicationContext())
    }

    @Test
    fun pinIsSetThenAWrongAndTheRightPinAreEntered() = runBlocking {
        var saved = false
        // Setup starts at the ENTER step with no digits and no error.
        val setup = mutableStateOf(PinCodeSetupState("", "", PinCodeSetupStep.ENTER, null, false))
        // The scope is runBlocking's, so the save and the onSaved callback run on this test's
        // thread while it polls.
        val setupHandler = PinSetupDigitHandler(this, "PINs differ", setup, store) { saved = true }
        "25802581".forEach { setupHandler(it.toString()) }
        assertEquals("PINs differ", setup.value.error)
        "2580".forEach { setupHandler(it.toString()) }
        withTimeout(5_000) { while (!saved) delay(10) }
        assertTrue(store.pinCodeEnabledFlow.value)

        var unlocked = false
        // The fields are the digits entered so far, the error and the attempt count.
        val lock = mutableStateOf(PinCodeLockState("", null, 0))
        val lockHandler = PinDigitHandler(this, lock, store, { unlocked = true }, "Wrong PIN")
        "1111".forEach { lockHandler(it.toString()) }
        withTimeout(5_000) { while (lock.value.attempts == 0) delay(10) }
        // A wrong PIN clears the entry, sets the message and counts one attempt.
        assertEquals(PinCodeLockState("", "Wrong PIN", 1), lock.value)
        "2580".forEach { lockHandler(it.toString()) }
        withTimeout(5_000) { while (!unlocked) delay(10) }
    }

    @Test
    fun pinHashIsSaltedAndTheEarlierUnsaltedFormStillMatches() = runBlocking {
        store.savePinCode("2580")
        val first = store.prefs.getString("pin_code_hash", null)!!
        store.savePinCode("2580")
        // salt:hash, a new salt each time, never the PIN itself
        assertNotEquals(first, store.prefs.getString("pin_code_hash", null))
        assertEquals(2, first.split(":").size)
        assertFalse(first.contains("2580"))
        assertTrue(store.verifyPinCode("2580"))
        assertFalse(store.verifyPinCode("0852"))

        // commit writes synchronously, so the checks below read the bare hashCode form.
        store.prefs.edit().putString("pin_code_hash", "2580".hashCode().toString()).commit()
        assertTrue(store.verifyPinCode("2580"))
        assertFalse(store.verifyPinCode("2581"))

        store.clearPinCode()
        // After clearing, no form of the old PIN verifies.
        assertFalse(store.hasPinCode())
        assertFalse(store.verifyPinCode("2580"))
    }

    @Test
    fun lockTimeoutDefaultsToFiveMinutesAndIsKept() = runBlocking {
        assertEquals(LockTimeout.FIVE_MINUTES, store.getLockTimeout())
        store.setLockTimeout(LockTimeout.ONE_MINUTE)
        assertEquals(LockTimeout.ONE_MINUTE, store.lockTimeoutFlow.value)
        // A new instance reads the saved value, so the timeout outlives the store object.
        assertEquals(LockTimeout.ONE_MINUTE, PinCodeRepositoryImpl(ApplicationProvider.getApplicationContext()).getLockTimeout())
    }
}
