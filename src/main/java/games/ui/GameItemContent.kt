/*
 * Draws one lazy-list row as GameTxRow for cards[idx] with the given colors; idx must be a valid
 * index into cards.
 */
package games.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Transaction
import theme.CasinoColors

class GameItemContent(
    private val cards: List<Transaction>,
    private val actions: CasinoColors,
) {
    @Composable
    fun content(scope: LazyItemScope, idx: Int): Unit {
        GameTxRow(cards[idx], actions)
    }
}
