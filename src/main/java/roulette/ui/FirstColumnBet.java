/*
 * Defines a RouletteBet kind printed as "FirstColumn"; every FirstColumnBet equals every other,
 * and all of them share one fixed hash constant.
 */
package roulette.ui;

public final class FirstColumnBet extends RouletteBet {
    public static final FirstColumnBet instance = new FirstColumnBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FirstColumnBet);
    }

    @Override
    public final int hashCode() {
        return 386082945;
    }

    @Override
    public final String toString() {
        return "FirstColumn";
    }
}
