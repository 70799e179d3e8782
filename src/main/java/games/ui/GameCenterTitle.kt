/*
 * Shows the localized game-center heading with the palette's primary text color, copying the
 * theme's title-large style and changing only its weight to bold.
 */
package games.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun GameCenterTitle(colors: CasinoColors) {
    Text(
        text = stringResource(R.string.games_tab_game_center),
        color = colors.textPrimary,
        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
    )
}
