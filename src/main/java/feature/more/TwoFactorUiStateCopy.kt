package feature.more

/**
 * The copy the two-factor view model calls with named arguments. TwoFactorUiState is a Java
 * class, so the new state is built through its constructor; each argument defaults to the current
 * value.
 */
fun TwoFactorUiState.copy(
    isLoading: Boolean = this.isLoading,
    isStarting: Boolean = this.isStarting,
    isVerifying: Boolean = this.isVerifying,
    isDisabling: Boolean = this.isDisabling,
    enabled: Boolean = this.enabled,
    enabledAt: String? = this.enabledAt,
    secret: String? = this.secret,
    otpAuthUrl: String? = this.otpAuthUrl,
    code: String = this.code,
    errorMessage: String? = this.errorMessage,
    codeError: String? = this.codeError,
    toast: String? = this.toast,
): TwoFactorUiState = TwoFactorUiState(
    isLoading, isStarting, isVerifying, isDisabling, enabled, enabledAt, secret, otpAuthUrl, code, errorMessage, codeError, toast,
)
