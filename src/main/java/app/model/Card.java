/*
 * Immutable playing-card value made of suit, rank and a face-up flag. equals and hashCode both use
 * all three fields, so a face-down and a face-up card of the same suit and rank are different
 * values.
 */
package app.model;


public final class Card {
    public final Suit suit;
    public final CardRank rank;
    public final boolean isFaceUp;

    public Card(Suit suit, CardRank rank, boolean isFaceUp) {
        this.suit = suit;
        this.rank = rank;
        this.isFaceUp = isFaceUp;
    }

    @Override
    public final boolean equals(Object o1) {
        if (this == o1) return true;
        if (!(o1 instanceof Card)) return false;
        Card other = (Card) o1;
        // Suit and rank are compared by reference with !=.
        if (suit != other.suit) return false;
        if (rank != other.rank) return false;
        if (isFaceUp != other.isFaceUp) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = suit.hashCode() * 31;
        int i1 = (rank.hashCode() + i) * 31;
        // Turning a face-down card face-up changes the final hash by 1231 - 1237 = -6.
        return Boolean.hashCode(isFaceUp) + i1;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Card(suit=");
        builder.append(suit).append(", rank=");
        builder.append(rank).append(", isFaceUp=");
        return builder.append(isFaceUp).append(")").toString();
    }
}
