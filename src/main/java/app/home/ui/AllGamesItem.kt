/*
 * Renders the all-games section header as a grid item. It passes a localized title, a fixed emoji
 * and the stored palette to SectionHeader, and never reads the item scope.
 */
package app.home.ui

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.soldedor.android.R
import theme.CasinoColors

class AllGamesItem(val palette: CasinoColors) : @Composable (LazyGridItemScope) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyGridItemScope) {
        SectionHeader(
            title = stringResource(R.string.home_all_games),
            emoji = "🎮",
            palette = palette
        )
    }
}
