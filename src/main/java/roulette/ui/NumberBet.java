/*
 * Defines a RouletteBet that carries one int; two NumberBet objects are equal exactly when their
 * numbers match, and the hash is that int's own hash.
 */
package roulette.ui;


public final class NumberBet extends RouletteBet {
    public final int number;

    public NumberBet(int number) {
        this.number = number;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberBet)) {
            return false;
        }
        NumberBet numberBet = (NumberBet) obj;
        return this.number == numberBet.number;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.number);
    }

    @Override
    public final String toString() {
        // For number 17 this yields Number(number=17); nothing in this class checks the number's
        // range.
        return new StringBuilder("Number(number=").append(this.number).append(")").toString();
    }
}
