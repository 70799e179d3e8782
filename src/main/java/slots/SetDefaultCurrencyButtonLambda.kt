/*
 * A text button that runs onDismiss when tapped, labelled by CancelButtonLabel in the given
 * colors.
 */
package slots

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun SetDefaultCurrencyButtonLambda(onDismiss: () -> Unit, state: CasinoColors) {
    TextButton(onClick = onDismiss) {
        CancelButtonLabel(state)
    }
}
