package app.pincode

/**
 * The copies the PIN handlers call with named arguments. The setup and change states are Java
 * classes, so each new state is built through the class's constructor; every argument defaults to
 * the current value.
 */
fun PinCodeSetupState.copy(
    pinCode: String = this.pinCode,
    confirmPinCode: String = this.confirmPinCode,
    step: PinCodeSetupStep = this.step,
    error: String? = this.error,
    isCompleted: Boolean = this.isCompleted,
): PinCodeSetupState = PinCodeSetupState(pinCode, confirmPinCode, step, error, isCompleted)

fun PinCodeChangeState.copy(
    currentPinCode: String = this.currentPinCode,
    newPinCode: String = this.newPinCode,
    confirmPinCode: String = this.confirmPinCode,
    step: PinCodeChangeStep = this.step,
    error: String? = this.error,
): PinCodeChangeState = PinCodeChangeState(currentPinCode, newPinCode, confirmPinCode, step, error)
