/*
 * Adapts ForgotPasswordViewModel and its ForgotPasswordUiState to the positional parameters of
 * showEnterCodeStep. Each field is read from uiState.value during composition, so a new state
 * value recomposes this function and passes fresh values down. User edits go back to the view
 * model through method references.
 */
package app.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import theme.CasinoColors

@Composable
internal fun AnimatedVisibilityScope.ForgotPasswordContent(
    viewModel: ForgotPasswordViewModel,
    showEmailField: Boolean,
    showPasswordField: Boolean,
    theme: CasinoColors,
    uiState: State<ForgotPasswordUiState>,
    onBack: () -> Unit
) {
    // The arguments are positional, so their order must match showEnterCodeStep's parameter list
    // exactly, and a swap between two of the same type would still compile. Submit is wrapped in a
    // lambda so that onBack is bound into the onSubmit call.
    showEnterCodeStep(
        uiState.value.email,
        uiState.value.code,
        viewModel::onCodeChange,
        uiState.value.codeError,
        uiState.value.newPassword,
        viewModel::onNewPasswordChange,
        uiState.value.passwordError,
        uiState.value.passwordErrorMessage,
        uiState.value.isPasswordVisible,
        viewModel::togglePasswordVisibility,
        uiState.value.confirmPassword,
        viewModel::onConfirmPasswordChange,
        uiState.value.confirmPasswordError,
        uiState.value.isConfirmPasswordVisible,
        viewModel::toggleConfirmPasswordVisibility,
        uiState.value.isLoading,
        uiState.value.isRequestingCode,
        uiState.value.resendSeconds,
        showEmailField,
        showPasswordField,
        viewModel::requestCode,
        { viewModel.onSubmit(onBack) },
        theme
    )
}
