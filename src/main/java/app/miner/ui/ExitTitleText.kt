/*
 * Draws the miner exit title string as headlineMedium Text in the palette's primary text color,
 * the larger and stronger partner of the exit message text.
 */
package app.miner.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class ExitTitleText(private val palette: CasinoColors) {
    @Composable operator fun invoke() {
        val stringResource = stringResource(R.string.miner_exit_title)
        return Text(text = stringResource, style = MaterialTheme.typography.headlineMedium, color = palette.textPrimary)
    }
}
