package roulette.ui

/**
 * A bet the player can select on the roulette table: one number ([NumberBet]) or one of the outside
 * bets (colour, parity, half, dozen, column), each a single shared instance. The selections are
 * Java classes in this package, so this is an open base rather than a sealed one.
 */
abstract class RouletteBet
