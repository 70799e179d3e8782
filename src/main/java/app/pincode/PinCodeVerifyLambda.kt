package app.pincode

import androidx.compose.runtime.MutableState

import app.flows.PinCodeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Checks the entered PIN in the background; a mismatch clears the input and counts the attempt.
suspend fun PinCodeVerifyLambda(
    verifier: PinCodeStore,
    pin: String,
    onSuccess: () -> Unit,
    hint: String,
    attemptsState: MutableState<PinCodeLockState>
) {
    // verify runs on the IO dispatcher, keeping the caller's thread free while the stored PIN is
    // checked.
    val matched = withContext(Dispatchers.IO) { verifier.verifyPinCode(pin) }
    if (matched) {
        onSuccess()
    } else {
        attemptsState.value = PinCodeLockState(
            "",
            hint,
            attemptsState.value.attempts + 1,
        )
    }
}
