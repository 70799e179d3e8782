/*
 * Draws a centred gold progress spinner in a full-width box as a lazy list item.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

/**
 * Colour comes from the palette captured at construction, so each instance always draws with one
 * palette.
 */
internal class LoadingIndicatorItem(private val palette: CasinoColors) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Full width plus a 160 dp height reserve a fixed area with the spinner centred in it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(160.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(color = palette.goldAccent, strokeWidth = 2.dp)
        }
    }
}
