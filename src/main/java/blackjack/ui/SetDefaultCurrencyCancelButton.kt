/*
 * Dialog cancel button: clicking runs onCancel, and the content is the themed cancel label.
 */
package blackjack.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun SetDefaultCurrencyCancelButton(onCancel: () -> Unit, theme: CasinoColors) {
    TextButton(onClick = onCancel) {
        SetDefaultCurrencyCancelLabel(theme = theme)
    }
}
