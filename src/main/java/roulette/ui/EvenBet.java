/*
 * Defines a RouletteBet kind printed as "Even"; any two EvenBet objects are equal and share one
 * constant hash, so a set holds at most one.
 */
package roulette.ui;

public final class EvenBet extends RouletteBet {
    public static final EvenBet instance = new EvenBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EvenBet);
    }

    @Override
    public final int hashCode() {
        return 1602058015;
    }

    @Override
    public final String toString() {
        return "Even";
    }
}
