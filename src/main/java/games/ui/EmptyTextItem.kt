/*
 * Shows a muted placeholder line inside a lazy list, using the games-tab empty string, the medium
 * body style and 8dp of vertical padding.
 */
package games.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun LazyItemScope.EmptyTextItem(colors: CasinoColors) {
    // The colour comes from the passed casino palette rather than the theme, so it follows
    // whatever colour set the caller supplies.
    Text(
        text = stringResource(R.string.games_tab_tx_empty),
        modifier = Modifier.padding(vertical = 8.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = colors.textMuted
    )
}
