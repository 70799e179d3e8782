/*
 * Shows a centred, muted message that no games match the current filters, as a full-width row with
 * 24dp of vertical padding.
 */
package games.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
internal fun NoMatchItem(colors: CasinoColors) {
    // fillMaxWidth is needed for TextAlign.Center to centre the text across the list rather than
    // within the text's own wrapped width.
    Text(
        text = stringResource(id = R.string.games_tab_no_match),
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 24.dp),
        textAlign = TextAlign.Center,
        color = colors.textMuted,
        style = MaterialTheme.typography.bodyMedium
    )
}
