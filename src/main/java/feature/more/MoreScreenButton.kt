/*
 * Draws a text button whose click handler wraps the two-factor dialog flag in a ToggleFlagAction,
 * with its content drawn by ButtonContentLambda.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.login.ui.ToggleFlagAction
import theme.CasinoColors

@Composable
private fun MoreScreenButton(
    showTwoFactorDialog: MutableState<Boolean>,
    colors: CasinoColors
) {
    // The remember call has no key, so the action keeps the first state object it was given across
    // recompositions.
    TextButton(onClick = remember { ToggleFlagAction(showTwoFactorDialog, 15) }) {
        ButtonContentLambda(colors)
    }
}
