/*
 * Centres a spinner in the accent colour inside a full-width box of fixed height, marking the
 * loading state.
 */
package app.history.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

@Composable
private fun LoadingIndicatorItem(style: CasinoColors) {
    // A fixed 300 dp height keeps the area the same size whatever surrounds it, so centring places
    // the spinner 150 dp from the top.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = style.goldAccent)
    }
}
