/*
 * Shows a centred gold spinner in a full-width lazy list row while content loads.
 */
package games.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
fun LazyItemScope.LoadingIndicatorItem(colors: CasinoColors) {
    // Full width together with centre arrangement places the spinner in the middle of the list,
    // and the 16dp vertical padding keeps it clear of the neighbouring items.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // No progress value is given, so the indicator spins without end; the 28dp size and 2dp
        // stroke keep it small.
        CircularProgressIndicator(
            modifier = Modifier.size(28.dp),
            color = colors.goldAccent,
            strokeWidth = 2.dp
        )
    }
}
