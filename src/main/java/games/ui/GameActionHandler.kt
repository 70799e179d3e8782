package games.ui

import app.model.GameType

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

/**
 * Opens the tapped game's screen. The catalog id names the game's GameType, and each type has its
 * own callback, in the order the home and games screens pass them: roulette, slots, crash,
 * blackjack, dice, miner. Both slot machines open the slots screen; a game with no type of its
 * own (one under maintenance) opens nothing.
 */
internal fun handleGame(
    game: GameItem,
    onSelect: () -> Unit,
    onPlay: () -> Unit,
    onBet: () -> Unit,
    onCashOut: () -> Unit,
    onOpen: () -> Unit,
    onClose: () -> Unit,
) {
    val type = when (game.id) {
        "roulette" -> GameType.Roulette
        "slots_gold", "slots_fruit" -> GameType.Slots
        "crash" -> GameType.Crash
        "blackjack" -> GameType.Blackjack
        "dice" -> GameType.Dice
        "miner" -> GameType.Miner
        else -> null
    }
    when (type) {
        GameType.Roulette -> onSelect()
        GameType.Slots -> onPlay()
        GameType.Crash -> onBet()
        GameType.Blackjack -> onCashOut()
        GameType.Dice -> onOpen()
        GameType.Miner -> onClose()
        null -> Unit
    }
}
