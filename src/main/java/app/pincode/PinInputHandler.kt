/*
 * Drives the three-step PIN change flow held in a Compose state. Each digit is appended to the
 * field of the current step. Reaching four digits does one of three things: it verifies the
 * current PIN in a coroutine, advances to confirmation, or saves the new PIN when both entries
 * match. A separate helper builds the dispose callback that frees the six key-sound players.
 */
package app.pincode

import android.media.MediaPlayer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import app.flows.PinCodeStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 修改 PIN 时的数字键输入处理，以及按键音 MediaPlayer 的清理。
 */
object PinInputHandler {

    /**
     * 把一位数字追加到当前步骤的 PIN（最多 4 位）；满 4 位时校验当前 PIN、进入确认步骤或保存新 PIN。
     */
    fun onDigit(
        digit: String,
        state: MutableState<PinCodeChangeState>,
        pinStore: PinCodeStore,
        mismatchMessage: String,
        wrongPinMessage: String,
        onPinChanged: () -> Unit,
        scope: CoroutineScope,
    ) {
        when (state.value.step) {
            PinCodeChangeStep.ENTER_CURRENT -> {
                val pin = state.value.currentPinCode + digit
                // A fifth digit is dropped, which also ignores key presses while the verification
                // coroutine for a full entry is still running.
                if (pin.length <= 4) {
                    state.value = state.value.copy(currentPinCode = pin, error = null)
                    if (pin.length == 4) {
                        scope.launch {
                            val verified = pinStore.verifyPinCode(pin)
                            // state.value is read again after the suspend call, so the result is
                            // applied to the latest state rather than to an earlier snapshot.
                            state.value = if (verified) {
                                state.value.copy(currentPinCode = pin, step = PinCodeChangeStep.ENTER_NEW)
                            } else {
                                // A wrong PIN empties the entry and leaves the step unchanged, so
                                // the user starts the current PIN over.
                                state.value.copy(currentPinCode = "", error = wrongPinMessage)
                            }
                        }
                    }
                }
            }
            PinCodeChangeStep.ENTER_NEW -> {
                val pin = state.value.newPinCode + digit
                if (pin.length <= 4) {
                    state.value = state.value.copy(newPinCode = pin, error = null)
                    if (pin.length == 4) {
                        state.value = state.value.copy(step = PinCodeChangeStep.CONFIRM_NEW)
                    }
                }
            }
            PinCodeChangeStep.CONFIRM_NEW -> {
                val pin = state.value.confirmPinCode + digit
                if (pin.length <= 4) {
                    state.value = state.value.copy(confirmPinCode = pin, error = null)
                    if (pin.length == 4) {
                        // On a match, onPinChanged runs only after savePinCode returns, and the
                        // four confirmation digits stay in state.
                        if (state.value.newPinCode == pin) {
                            scope.launch {
                                pinStore.savePinCode(pin)
                                onPinChanged()
                            }
                        } else {
                            // A mismatch clears only the confirmation and keeps the new PIN, so
                            // the user re-enters just the second copy.
                            state.value = state.value.copy(
                                confirmPinCode = "",
                                step = PinCodeChangeStep.CONFIRM_NEW,
                                error = mismatchMessage,
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * DisposableEffect 的清理：释放 6 个 MediaPlayer。
     */
    fun soundPlayers(
        scope: DisposableEffectScope,
        player1: MediaPlayer,
        player2: MediaPlayer,
        player3: MediaPlayer,
        player4: MediaPlayer,
        player5: MediaPlayer,
        player6: MediaPlayer,
    ): DisposableEffectResult =
        scope.onDispose {
            // The players are released in argument order when the effect is disposed.
            player1.release()
            player2.release()
            player3.release()
            player4.release()
            player5.release()
            player6.release()
        }
}
