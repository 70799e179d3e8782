/*
 * Returns a text-button slot whose click runs a ToggleFlagAction over visibleState.
 */
package feature.more

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.login.ui.ToggleFlagAction

/**
 * The remember has no keys, so it keeps the first visibleState passed at this call site.
 */
fun PinCodeSheetContent(visibleState: MutableState<Boolean>): @Composable () -> Unit = {
    TextButton(
        onClick = remember { ToggleFlagAction(visibleState, 17) },
        content = ButtonStyles.label,
    )
}
