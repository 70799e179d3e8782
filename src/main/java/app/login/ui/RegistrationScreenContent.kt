/*
 * Shows a text button labelled by RegistrationCancelText; its click is a ToggleFlagAction over the
 * shared setIsSuccess state, created once under remember so that recomposition reuses the same
 * action.
 */
package app.login.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import theme.CasinoColors

class RegistrationScreenContent(
    private val setIsSuccess: MutableState<Boolean>,
    private val style: CasinoColors
) {
    @Composable
    operator fun invoke() {
        // 4 selects the action variant applied to the state
        val onClick = remember { ToggleFlagAction(setIsSuccess, 4) }
        TextButton(onClick = onClick) {
            with(RegistrationCancelText(style)) { invoke() }
        }
    }
}
