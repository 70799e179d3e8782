/*
 * Fills a LazyListScope with one entry per recent crash result, choosing the card composable and
 * content-type arguments by mode.
 */
package crash.ui

import app.balance.ItemKeyFunction
import app.model.Currency
import roulette.ui.GridItemSpanProvider
import roulette.ui.LazyCardItem
import theme.CasinoColors
import androidx.compose.foundation.lazy.LazyListScope

/**
 * Implements (LazyListScope) -> Unit, so an instance can be passed where lazy-list content is
 * expected. Mode 0 pairs HighlightedItemCard with RowKeyProvider.instance and 5; any other value
 * pairs LazyCardItem with GridItemSpanProvider.SPAN_2 and 25. An empty list gives count 0 and
 * emits nothing.
 */
private class CrashRowItemsBuilder(
    private val items: List<RecentCrashResult>,
    private val callbacks: CasinoColors,
    private val formatter: Currency,
    private val mode: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> scope.items(
                count = items.size,
                key = null,
                contentType = ItemKeyFunction(RowKeyProvider.instance, items, 5),
                itemContent = HighlightedItemCard(items, callbacks, formatter)
            )
            else -> scope.items(
                count = items.size,
                key = null,
                contentType = ItemKeyFunction(GridItemSpanProvider.SPAN_2, items, 25),
                itemContent = LazyCardItem(items, callbacks, formatter)
            )
        }
    }
}
