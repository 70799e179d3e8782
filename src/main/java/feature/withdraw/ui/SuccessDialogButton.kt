/*
 * Done button for the success dialog: a TextButton that runs the given handler and is labelled by
 * SuccessDoneText.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

/**
 * Success dialog done button.
 */
@Composable
private fun SuccessDialogButton(
    onClick: () -> Unit,
    colors: CasinoColors,
) {
    TextButton(onClick = onClick) {
        SuccessDoneText(colors)
    }
}
