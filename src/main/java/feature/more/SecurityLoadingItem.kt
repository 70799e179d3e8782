/*
 * Fills a lazy list item with a full-width box that centres a spinning progress indicator tinted
 * with the theme's gold accent.
 */
package feature.more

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

class SecurityLoadingItem(private val theme: CasinoColors) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The fixed 200dp height sets the item's size regardless of the indicator's own size, and
        // the centre alignment keeps the spinner in the middle of that space.
        Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
            CircularProgressIndicator(color = theme.goldAccent)
        }
    }
}
