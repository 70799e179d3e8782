/*
 * Draws one grid row of up to three game cards in a full-width Row, spaced 12dp apart. Each card
 * sits in a Box of weight 1 and reports a click through onGameSelected with its own GameItem.
 * Spacers pad short rows so the layout stays even.
 */
package games.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.CasinoColors

class GameRowItemContent(
    private val rows: List<List<GameItem>>,
    private val onGameSelected: (GameItem) -> Unit,
    private val actions: CasinoColors,
) {
    @Composable
    fun content(scope: LazyItemScope, idx: Int): Unit {
        val rowGames = rows[idx]
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            rowGames.forEach { game ->
                Box(Modifier.weight(1f)) {
                    GameCard(
                        game = game,
                        onClick = { onGameSelected(game) },
                        colors = actions,
                    )
                }
            }
            // Fill an incomplete row so every card keeps the same width.
            repeat(3 - rowGames.size) {
                // For example, a last row of one game adds two spacers, giving three equal
                // weight-1 slots; a full row of three makes the repeat count zero.
                Spacer(Modifier.weight(1f))
            }
        }
    }
}
