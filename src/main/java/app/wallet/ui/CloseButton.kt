/*
 * Renders a text button with a localized close label in the theme's gold accent; the caller's
 * onClick runs on tap, so what closing does is up to the caller.
 */
package app.wallet.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun CloseButton(
    onClick: () -> Unit,
    theme: CasinoColors
) {
    TextButton(onClick = onClick) {
        Text(
            text = stringResource(R.string.wallet_close),
            color = theme.goldAccent
        )
    }
}
