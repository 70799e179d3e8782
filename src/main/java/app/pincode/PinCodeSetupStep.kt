package app.pincode

/** The two steps of setting a PIN: type it, then type it again to confirm. */
enum class PinCodeSetupStep {
    ENTER,
    CONFIRM,
}
