/*
 * Defines a RouletteBet kind printed as "Black"; equals treats every BlackBet as equal, and
 * hashCode returns one fixed constant to match.
 */
package roulette.ui;

public final class BlackBet extends RouletteBet {
    public static final BlackBet instance = new BlackBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof BlackBet);
    }

    @Override
    public final int hashCode() {
        return -1878881638;
    }

    @Override
    public final String toString() {
        return "Black";
    }
}
