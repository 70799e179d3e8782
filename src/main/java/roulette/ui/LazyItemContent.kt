/*
 * Draws the id at index in itemIds as a ResultChip with the given colours, for use as a lazy-list
 * item.
 */
package roulette.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.CasinoColors

class LazyItemContent(
    private val itemIds: List<Int>,
    private val itemActions: CasinoColors
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        ResultChip(itemIds[index], itemActions)
    }
}
