/*
 * Renders a loading row for a lazy list: a full-width box with 8 dp vertical padding that centers
 * a small gold spinner.
 */
package feature.more

import androidx.compose.foundation.layout.Box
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

internal class SecurityLoadingItem2(private val colors: CasinoColors) {

    @Composable

    operator fun invoke(item: LazyItemScope) {

        // fillMaxWidth combined with Alignment.Center places the spinner in the horizontal middle
        // of the list row instead of at its start.
        Box(

            modifier = Modifier

                .fillMaxWidth()

                .padding(vertical = 8.dp),

            contentAlignment = Alignment.Center

        ) {

            // No progress value is passed, so the indicator is indeterminate and keeps spinning as
            // long as this item stays in the list.
            CircularProgressIndicator(

                modifier = Modifier.size(24.dp),

                color = this@SecurityLoadingItem2.colors.goldAccent,

                strokeWidth = 2.dp

            )

        }

    }

}
