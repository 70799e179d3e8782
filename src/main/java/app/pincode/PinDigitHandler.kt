/*
 * Turns keypad digit presses into PIN state changes for two flows, unlocking and setting up a PIN.
 * Each handler is itself a (String) -> Unit, so it can be passed directly as a keypad callback,
 * and invoke only forwards to onDigitPressed. Both handlers append the digit to a MutableState
 * they share with the screen and ignore presses beyond four digits. Once four digits are reached,
 * they launch work on the supplied scope. The setup flow moves from ENTER to CONFIRM and compares
 * the two entries before saving.
 */
package app.pincode

import androidx.compose.runtime.MutableState
import app.flows.PinCodeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class PinDigitHandler(
    private val scope: CoroutineScope,
    private val state: MutableState<PinCodeLockState>,
    private val pinCodeStore: PinCodeStore,
    private val onUnlock: () -> Unit,
    private val errorMessage: String
) : (String) -> Unit {

    internal fun onDigitPressed(digit: String) {
        val nextPin = state.value.pinCode + digit
        // If pinCode is "1234" and "5" is pressed, nextPin has length 5, so the press is dropped
        // and the state is left untouched.
        if (nextPin.length > 4) return
        state.value = PinCodeLockState.withPinCode(state.value, nextPin)

        // State is written before the launch, so the fourth dot fills before verification starts.
        // Verification is launched only on the press that makes the length exactly 4.
        if (nextPin.length == 4) {
            scope.launch {
                PinCodeVerifyLambda(pinCodeStore, nextPin, onUnlock, errorMessage, state)
            }
        }
    }

    override fun invoke(pin: String) {
        onDigitPressed(pin)
    }
}

internal class PinSetupDigitHandler(
    private val scope: CoroutineScope,
    private val mismatchMessage: String,
    private val state: MutableState<PinCodeSetupState>,
    private val pinCodeStore: PinCodeStore,
    private val onComplete: () -> Unit
) : (String) -> Unit {

    internal fun onDigitPressed(digit: String) {
        // Presses in any step other than ENTER or CONFIRM fall to the else branch and are ignored.
        when (state.value.step) {
            PinCodeSetupStep.ENTER -> {
                val nextPin = state.value.pinCode + digit
                if (nextPin.length > 4) return
                // Clearing error on every new digit hides any earlier mismatch message once the
                // user starts typing again.
                state.value = state.value.copy(pinCode = nextPin, error = null)
                if (nextPin.length != 4) return
                // First entry complete: ask for the PIN again
                state.value = state.value.copy(step = PinCodeSetupStep.CONFIRM)
            }
            PinCodeSetupStep.CONFIRM -> {
                val confirmPin = state.value.confirmPinCode + digit
                // After a successful match, confirmPinCode stays at length 4, so this check drops
                // any further presses.
                if (confirmPin.length > 4) return
                state.value = state.value.copy(confirmPinCode = confirmPin, error = null)
                if (confirmPin.length != 4) return
                // For example, "1234" entered twice matches. savePinCode and then onComplete run
                // in order inside one coroutine, and the return skips the mismatch reset below.
                if (state.value.pinCode == confirmPin) {
                    scope.launch {
                        pinCodeStore.savePinCode(confirmPin)
                        onComplete()
                    }
                    return
                }
                // Mismatch: clear the confirmation and show the error
                state.value = state.value.copy(
                    confirmPinCode = "",
                    step = PinCodeSetupStep.CONFIRM,
                    error = mismatchMessage
                )
            }
            else -> return
        }
    }

    override fun invoke(pin: String) {
        onDigitPressed(pin)
    }
}
