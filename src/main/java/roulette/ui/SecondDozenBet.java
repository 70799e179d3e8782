/*
 * Defines a RouletteBet kind printed as "SecondDozen"; all SecondDozenBet objects are equal and
 * share one fixed hash, so sets keep one.
 */
package roulette.ui;

public final class SecondDozenBet extends RouletteBet {
    public static final SecondDozenBet instance = new SecondDozenBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SecondDozenBet);
    }

    @Override
    public final int hashCode() {
        return 2122401919;
    }

    @Override
    public final String toString() {
        return "SecondDozen";
    }
}
