package app.model

/**
 * One game's settings as kept in the user's gameSettings JSON. A game with nothing saved has sound
 * on and no default currency.
 */
data class GameSettings(
    val defaultCurrency: Currency? = null,
    val soundEnabled: Boolean = true,
)
