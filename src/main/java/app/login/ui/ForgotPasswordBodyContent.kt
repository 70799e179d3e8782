/*
 * Forwards the resend callback and theme to showSuccessStep within the caller's
 * AnimatedVisibilityScope.
 */
package app.login.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun AnimatedVisibilityScope.ForgotPasswordBodyContent(
    theme: CasinoColors,
    onResend: () -> Unit
) {
    showSuccessStep(onResend, theme)
}
