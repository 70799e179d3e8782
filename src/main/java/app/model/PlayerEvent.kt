package app.model

/** Base of the game hub's events about another player's bet, spin or cash-out. */
abstract class PlayerEvent : GameEvent()
