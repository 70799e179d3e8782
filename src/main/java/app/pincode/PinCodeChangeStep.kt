package app.pincode

/** The three steps of changing the PIN: the current one, the new one, then the new one again. */
enum class PinCodeChangeStep {
    ENTER_CURRENT,
    ENTER_NEW,
    CONFIRM_NEW,
}
