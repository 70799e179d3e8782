package app.login.ui

/**
 * The copy Kotlin callers use on the Java state class: named arguments, every one defaulting to the
 * current value, built through its constructor.
 */
fun ForgotPasswordUiState.copy(
    step: ForgotPasswordStep = this.step,
    email: String = this.email,
    code: String = this.code,
    newPassword: String = this.newPassword,
    confirmPassword: String = this.confirmPassword,
    isPasswordVisible: Boolean = this.isPasswordVisible,
    isConfirmPasswordVisible: Boolean = this.isConfirmPasswordVisible,
    emailError: Int? = this.emailError,
    codeError: Int? = this.codeError,
    passwordError: Int? = this.passwordError,
    passwordErrorMessage: String? = this.passwordErrorMessage,
    confirmPasswordError: Int? = this.confirmPasswordError,
    isLoading: Boolean = this.isLoading,
    isRequestingCode: Boolean = this.isRequestingCode,
    errorMessage: String? = this.errorMessage,
    errorMessageResId: Int? = this.errorMessageResId,
    resendSeconds: Int = this.resendSeconds,
): ForgotPasswordUiState = ForgotPasswordUiState(
    step,
    email,
    code,
    newPassword,
    confirmPassword,
    isPasswordVisible,
    isConfirmPasswordVisible,
    emailError,
    codeError,
    passwordError,
    passwordErrorMessage,
    confirmPasswordError,
    isLoading,
    isRequestingCode,
    errorMessage,
    errorMessageResId,
    resendSeconds,
)
