package blackjack.ui;

/**
 * Declares no fields or methods.
 */
public final class BlackjackReserved {
}
