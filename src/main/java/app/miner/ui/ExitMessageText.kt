/*
 * Draws the miner exit message string as bodyMedium Text in the palette's secondary text color, so
 * it reads as the body under the exit title.
 */
package app.miner.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class ExitMessageText(private val palette: CasinoColors) {
    @Composable operator fun invoke() {
        val stringResource = stringResource(R.string.miner_exit_message)
        return Text(text = stringResource, style = MaterialTheme.typography.bodyMedium, color = palette.textSecondary)
    }
}
