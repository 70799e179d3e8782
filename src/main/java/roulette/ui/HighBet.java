/*
 * Defines a RouletteBet kind printed as "High"; all HighBet objects are equal and return the same
 * constant hash, so sets deduplicate them.
 */
package roulette.ui;

public final class HighBet extends RouletteBet {
    public static final HighBet instance = new HighBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof HighBet);
    }

    @Override
    public final int hashCode() {
        return 1602134951;
    }

    @Override
    public final String toString() {
        return "High";
    }
}
