/*
 * Defines a RouletteBet kind printed as "SecondColumn"; equality depends only on the class, so
 * every SecondColumnBet matches and hashes to one constant.
 */
package roulette.ui;

public final class SecondColumnBet extends RouletteBet {
    public static final SecondColumnBet instance = new SecondColumnBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SecondColumnBet);
    }

    @Override
    public final int hashCode() {
        return 1340919279;
    }

    @Override
    public final String toString() {
        return "SecondColumn";
    }
}
