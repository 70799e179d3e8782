/*
 * Defines a RouletteBet kind printed as "Red"; equals accepts any RedBet, and hashCode returns a
 * single constant consistent with that.
 */
package roulette.ui;

public final class RedBet extends RouletteBet {
    public static final RedBet instance = new RedBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof RedBet);
    }

    @Override
    public final int hashCode() {
        return -225403412;
    }

    @Override
    public final String toString() {
        return "Red";
    }
}
