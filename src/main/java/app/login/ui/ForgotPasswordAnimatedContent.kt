/*
 * Shows the enter-email step of the forgot-password flow. It feeds that step the current email,
 * its validation error and whether a code request is running, all taken from the state, and sends
 * edits and the send action to the view model.
 */
package app.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import theme.CasinoColors

@Composable
internal fun AnimatedVisibilityScope.ForgotPasswordAnimatedContent(
    viewModel: ForgotPasswordViewModel,
    enabled: Boolean,
    theme: theme.CasinoColors,
    uiState: State<ForgotPasswordUiState>,
) {
    showEnterEmailStep(
        email = uiState.value.email,
        onEmailChange = viewModel::onEmailChanged,
        emailError = uiState.value.emailError,
        isSendingCode = uiState.value.isRequestingCode,
        enabled = enabled,
        onSendCode = viewModel::requestCode,
        colors = theme,
    )
}
