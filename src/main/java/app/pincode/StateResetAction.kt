/*
 * Acts as a zero-argument callback whose effect is chosen by maxLength. Codes 0, 1 and 2 delete
 * the last digit on the PIN change, lock and setup states respectively. Codes 3 and 4 store true
 * and false, and 5 or any other value stores null.
 */
package app.pincode

import androidx.compose.runtime.MutableState

/**
 * 按 [maxLength] 选择的状态更新动作：删除当前 PIN 输入的最后一位、写入 true / false，或清空为 null。
 */
class StateResetAction(
    private val state: MutableState<Any?>,
    private val maxLength: Int,
) : () -> Unit {
    override fun invoke() {
        when (maxLength) {
            0 -> {
                // The state must already hold the type that matches the code; otherwise the cast
                // throws ClassCastException.
                val s = state.value as PinCodeChangeState
                when (s.step) {
                    PinCodeChangeStep.ENTER_CURRENT -> {
                        // An empty entry is left untouched, including its error; otherwise, for
                        // example, "123" becomes "12" and any error message is cleared.
                        if (s.currentPinCode.length > 0) {
                            state.value = s.copy(
                                currentPinCode = s.currentPinCode.dropLast(1),
                                error = null,
                            )
                        }
                    }
                    PinCodeChangeStep.ENTER_NEW -> {
                        if (s.newPinCode.length > 0) {
                            state.value = s.copy(
                                newPinCode = s.newPinCode.dropLast(1),
                                error = null,
                            )
                        }
                    }
                    PinCodeChangeStep.CONFIRM_NEW -> {
                        if (s.confirmPinCode.length > 0) {
                            state.value = s.copy(
                                confirmPinCode = s.confirmPinCode.dropLast(1),
                                error = null,
                            )
                        }
                    }
                }
            }
            1 -> {
                val s = state.value as PinCodeLockState
                if (s.pinCode.length > 0) {
                    // Unlike the other branches, the lock state is rebuilt through withPinCode
                    // instead of copy.
                    state.value = PinCodeLockState.withPinCode(s, s.pinCode.dropLast(1))
                }
            }
            2 -> {
                val s = state.value as PinCodeSetupState
                when (s.step) {
                    PinCodeSetupStep.ENTER -> {
                        // Only the field of the active setup step is shortened; the other entry
                        // stays as typed.
                        if (s.pinCode.length > 0) {
                            state.value = s.copy(pinCode = s.pinCode.dropLast(1), error = null)
                        }
                    }
                    PinCodeSetupStep.CONFIRM -> {
                        if (s.confirmPinCode.length > 0) {
                            state.value = s.copy(
                                confirmPinCode = s.confirmPinCode.dropLast(1),
                                error = null,
                            )
                        }
                    }
                }
            }
            3 -> {
                // Codes 3 to 5 ignore the current value and replace it whatever its type.
                state.value = true
            }
            4 -> {
                state.value = false
            }
            5 -> {
                state.value = null
            }
            else -> {
                state.value = null
            }
        }
    }
}
