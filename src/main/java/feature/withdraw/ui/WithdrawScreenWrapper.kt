/*
 * Forwards its arguments unchanged, in the same order, to SubmitButton.
 */
package feature.withdraw.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Bottom submit button.
 */
@Composable
private fun WithdrawScreenWrapper(
    loading: Boolean,
    enabled: Boolean,
    onDismiss: () -> Unit,
    colors: CasinoColors,
) {
    SubmitButton(loading, enabled, onDismiss, colors)
}
