/*
 * Defines a RouletteBet kind printed as "Odd"; every OddBet equals every other and returns one
 * constant hash, so a set keeps one.
 */
package roulette.ui;

public final class OddBet extends RouletteBet {
    public static final OddBet instance = new OddBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof OddBet);
    }

    @Override
    public final int hashCode() {
        return -225406326;
    }

    @Override
    public final String toString() {
        return "Odd";
    }
}
