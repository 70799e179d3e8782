package app.model

/**
 * Base of every event the game hub pushes (round, spectator, result and player events). The
 * events are Java classes in this package, so this is an open base rather than a sealed one.
 */
abstract class GameEvent
