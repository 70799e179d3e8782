/*
 * Wraps the empty-history card as a lazy list item drawn with a fixed palette.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.CasinoColors

internal class SectionHeaderItem(private val palette: CasinoColors) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        EmptyHistoryCard(palette)
    }
}
