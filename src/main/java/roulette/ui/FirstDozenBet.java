/*
 * Defines a RouletteBet kind printed as "FirstDozen"; equality depends only on the class, so every
 * FirstDozenBet matches and hashes to one constant.
 */
package roulette.ui;

public final class FirstDozenBet extends RouletteBet {
    public static final FirstDozenBet instance = new FirstDozenBet();

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FirstDozenBet);
    }

    @Override
    public final int hashCode() {
        return 13390765;
    }

    @Override
    public final String toString() {
        return "FirstDozen";
    }
}
