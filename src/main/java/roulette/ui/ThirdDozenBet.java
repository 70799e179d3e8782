/*
 * Defines a RouletteBet kind printed as "ThirdDozen"; every ThirdDozenBet equals every other, and
 * all of them return the same constant hash.
 */
package roulette.ui;

public final class ThirdDozenBet extends RouletteBet {
    public static final ThirdDozenBet instance = new ThirdDozenBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ThirdDozenBet);
    }

    @Override
    public final int hashCode() {
        return -781337770;
    }

    @Override
    public final String toString() {
        return "ThirdDozen";
    }
}
