/*
 * Supplies lazy-grid helpers: a span lambda that makes an item occupy six columns, and a function
 * that returns its Int argument unchanged as Any.
 */
package roulette.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/**
 * Span covering six columns of the grid.
 */
internal fun itemSpan(scope: LazyGridItemSpanScope): GridItemSpan {
    return GridItemSpan(6)
}

internal val fullRowSpan: LazyGridItemSpanScope.() -> GridItemSpan = { itemSpan(this) }

internal val intIdentity: (Int) -> Any = { it }
