package app.login.ui

/**
 * The forgot-password screen's steps, in order: ask for the e-mail, then the mailed code and the
 * new password, then the confirmation.
 */
enum class ForgotPasswordStep {
    EnterEmail,
    EnterCode,
    Success,
}
