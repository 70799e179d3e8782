/*
 * Draws the exchange title from a string resource in the palette's primary text color, using the
 * theme's headlineMedium typography style.
 */
package app.miner.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class ExchangeMidasTitle(
    private val colors: CasinoColors
) {
    @Composable
    operator fun invoke() {
        Text(
            text = stringResource(R.string.miner_exchange_title),
            color = colors.textPrimary,
            style = MaterialTheme.typography.headlineMedium
        )
    }
}
