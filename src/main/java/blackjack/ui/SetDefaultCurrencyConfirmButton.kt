/*
 * Confirm button for the default-currency dialog: clicking runs onClick, and
 * SetCurrencyButtonContent supplies its themed content.
 */
package blackjack.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun SetDefaultCurrencyConfirmButton(onClick: () -> Unit, theme: CasinoColors) {
    TextButton(onClick = onClick) {
        SetCurrencyButtonContent(theme)
    }
}
