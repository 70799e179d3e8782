/*
 * Shows the localized choose-game prompt in muted body-medium text, with its color taken from the
 * given casino palette.
 */
package games.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun ChooseGameLabel(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.games_tab_choose_game),
        color = colors.textMuted,
        style = MaterialTheme.typography.bodyMedium,
    )
}
