/*
 * Packages the full state and callbacks of the code-and-new-password step into an object that can
 * be passed wherever a parameterless composable lambda is expected. It holds plain values, so each
 * instance is a fixed snapshot. A new one must be built whenever any field, error, flag or timer
 * value changes, or the screen keeps showing old data.
 */
package app.login.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

/** Re-invokes [showForgotPasswordTextField] with the captured arguments. */
internal class TextFieldUpdateScope(
    private val email: String,
    private val code: String,
    private val onCodeChange: (String) -> Unit,
    private val codeError: Int?,
    private val newPassword: String,
    private val onNewPasswordChange: (String) -> Unit,
    private val newPasswordError: Int?,
    private val statusText: String,
    private val newPasswordVisible: Boolean,
    private val onToggleNewPasswordVisible: () -> Unit,
    private val confirmPassword: String,
    private val onConfirmPasswordChange: (String) -> Unit,
    private val confirmPasswordError: Int?,
    private val confirmPasswordVisible: Boolean,
    private val onToggleConfirmPasswordVisible: () -> Unit,
    private val isRequestingCode: Boolean,
    private val isResetting: Boolean,
    private val resendSeconds: Int,
    private val canResend: Boolean,
    private val canSubmit: Boolean,
    private val onResendCode: () -> Unit,
    private val onSubmit: () -> Unit,
    private val colors: CasinoColors,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Arguments go by position, so their order must match the parameter list of
        // showForgotPasswordTextField exactly. Neighbours often share a type (the String values,
        // the Int? errors, the Boolean flags, the callbacks), so a swap would still compile but
        // show or trigger the wrong thing.
        showForgotPasswordTextField(
            email,
            code,
            onCodeChange,
            codeError,
            newPassword,
            onNewPasswordChange,
            newPasswordError,
            statusText,
            newPasswordVisible,
            onToggleNewPasswordVisible,
            confirmPassword,
            onConfirmPasswordChange,
            confirmPasswordError,
            confirmPasswordVisible,
            onToggleConfirmPasswordVisible,
            isRequestingCode,
            isResetting,
            resendSeconds,
            canResend,
            canSubmit,
            onResendCode,
            onSubmit,
            colors,
        )
    }
}
