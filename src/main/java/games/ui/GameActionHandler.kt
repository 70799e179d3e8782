package games.ui

/**
 * Wraps handleGame as a (GameItem) -> Unit, so it fits wherever a game-selected callback is
 * expected.
 */
public class GameActionHandler(
    private val onSelect: () -> Unit,
    private val onPlay: () -> Unit,
    private val onBet: () -> Unit,
    private val onCashOut: () -> Unit,
    private val onOpen: () -> Unit,
    private val onClose: () -> Unit,
    // Both kinds run the same handler.
    private val kind: Int,
) : (GameItem) -> Unit {
    override fun invoke(game: GameItem): Unit {
        // The game and all six callbacks are passed on. kind is not.
        handleGame(
            game = game,
            onSelect = onSelect,
            onPlay = onPlay,
            onBet = onBet,
            onCashOut = onCashOut,
            onOpen = onOpen,
            onClose = onClose,
        )
    }
}
