/*
 * Draws the filled Refresh icon tinted gold, with a localized content description for screen
 * readers. It has no click handling, so the caller must wrap it to supply the action.
 */
package games.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun RefreshIcon(colors: CasinoColors) {
    Icon(
        imageVector = Icons.Filled.Refresh,
        contentDescription = stringResource(id = R.string.games_tab_refresh),
        tint = colors.goldAccent
    )
}
