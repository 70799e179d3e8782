/*
 * Shows a rounded danger-red button labelled with the registration-exit confirm text. A click
 * first sets the shared state flag to false and then runs the caller's callback.
 */
package app.login.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import theme.CasinoColors

internal class RegisterButton(
    private val colors: CasinoColors,
    private val onClick: () -> Unit,
    private val state: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        val buttonColors =
            ButtonDefaults.buttonColors(
                containerColor = colors.dangerRed,
            )
        val shape = RoundedCornerShape(8.dp)
        // Click handler is only rebuilt when the callback changes
        val onButtonClick =
            remember(onClick) {
                {
                    // Clearing the flag before onClick runs means any code in the callback that
                    // reads state already sees false.
                    state.value = false
                    onClick()
                }
            }
        // The content lambda emits RegistrationExitConfirmText inside the button's RowScope, so
        // the button takes no other label.
        Button(
            onClick = onButtonClick,
            shape = shape,
            colors = buttonColors,
            content = { RegistrationExitConfirmText() },
        )
    }
}
