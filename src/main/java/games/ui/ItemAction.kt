/*
 * Adapts GameCard to a per-item selection callback by closing over the game, so a tap reports
 * which GameItem was chosen.
 */
package games.ui

import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
internal fun CardItem(
    game: GameItem,
    colors: CasinoColors,
    onCardSelected: (GameItem) -> Unit
) {
    games.ui.GameCard(
        game = game,
        colors = colors,
        onClick = { onCardSelected(game) }
    )
}
