/*
 * Defines a RouletteBet kind printed as "ThirdColumn"; equals accepts any ThirdColumnBet, and
 * hashCode returns one constant consistent with that.
 */
package roulette.ui;

public final class ThirdColumnBet extends RouletteBet {
    public static final ThirdColumnBet instance = new ThirdColumnBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ThirdColumnBet);
    }

    @Override
    public final int hashCode() {
        return 1519302136;
    }

    @Override
    public final String toString() {
        return "ThirdColumn";
    }
}
