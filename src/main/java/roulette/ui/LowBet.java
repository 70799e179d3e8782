/*
 * Defines a RouletteBet kind printed as "Low"; equals accepts any LowBet, and hashCode returns one
 * fixed constant consistent with that.
 */
package roulette.ui;

public final class LowBet extends RouletteBet {
    public static final LowBet instance = new LowBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof LowBet);
    }

    @Override
    public final int hashCode() {
        return -225408849;
    }

    @Override
    public final String toString() {
        return "Low";
    }
}
