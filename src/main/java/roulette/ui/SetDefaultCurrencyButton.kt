/*
 * Shows a text button labelled with the localized set action in the palette's gold accent, passing
 * clicks straight to onClick.
 */
package roulette.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import theme.CasinoColors
import com.soldedor.android.R

@Composable
fun SetDefaultCurrencyButton(
    onClick: () -> Unit,
    content: CasinoColors
) {
    TextButton(onClick = onClick) {
        Text(
            text = stringResource(R.string.core_action_set),
            color = content.goldAccent
        )
    }
}
