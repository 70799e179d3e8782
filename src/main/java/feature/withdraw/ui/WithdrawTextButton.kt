/*
 * Shows a text button labeled by WithdrawCancelLabel. Clicking it sets the passed dialog flag to
 * false, and remember keeps the same click lambda across recompositions.
 */
package feature.withdraw.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import theme.CasinoColors

@Composable
fun WithdrawTextButton(
    dialogState: MutableState<Boolean>,
    colors: CasinoColors,
) {
    TextButton(remember { { dialogState.value = false } }) {
        WithdrawCancelLabel(colors)
    }
}
