/*
 * Models one blackjack hand as a card list plus a dealer flag. It scores the hand by summing the
 * non-ace ranks first, then deciding for each ace whether it can count as 11. isBlackjack builds
 * on that score, and equals, hashCode and toString use both fields.
 */
package app.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

// ==================== BLACKJACK ====================
/**
 * Uma mão de blackjack
 */
public final class BlackjackHand {

    /**
     * Holds the very list passed to the constructor, not a copy, so later changes to that list
     * change this hand's score and equality.
     */
    @org.jetbrains.annotations.NotNull
    public final java.util.List<Card> cards;

    public final boolean isDealer;

    public BlackjackHand(@org.jetbrains.annotations.NotNull
    ArrayList<Card> cards, boolean isDealer) {
        super();
        this.cards = cards;
        this.isDealer = isDealer;
    }

    /**
     * Retorna o valor da mão considerando ases como 1 ou 11
     */
    public final int getHandValue() {
        // Aces are only counted in the first loop and scored after every other card, because
        // whether an ace can be 11 depends on the full non-ace total.
        int aceCount = 0;
        int total = 0;
        for (Card card : cards) {
            CardRank rank = card.rank;
            if (rank == CardRank.Ace) {
                aceCount++;
                continue;
            }
            total += rank.value;
        }
        for (int i = 0; i < aceCount; i++) {
            // an ace counts as 11 only if the aces still to come fit as 1
            int withEleven = total + 11 + (aceCount - i - 1);
            // Example: an ace, an ace and cards worth 9 start at total 9. The first ace tests
            // 9+11+1=21 and adds 11; the second tests 20+11+0=31 and adds 1, ending at 21.
            if (withEleven <= 21) {
                total += 11;
            } else {
                total++;
            }
        }
        return total;
    }

    public final boolean isBlackjack() {
        // True only for exactly two cards scoring 21; three or more cards reaching 21 return
        // false.
        return cards.size() == 2 && getHandValue() == 21;
    }

    @java.lang.Override()
    public final boolean equals(@org.jetbrains.annotations.Nullable()
    java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlackjackHand)) {
            return false;
        }
        BlackjackHand that = (BlackjackHand) other;
        if (!Objects.equals(cards, that.cards)) {
            return false;
        }
        return isDealer == that.isDealer;
    }

    @java.lang.Override()
    public final int hashCode() {
        int result = cards.hashCode() * 31;
        return Boolean.hashCode(isDealer) + result;
    }

    @java.lang.Override()
    @org.jetbrains.annotations.NotNull
    public final java.lang.String toString() {
        return "BlackjackHand(cards=" + cards + ", isDealer=" + isDealer + ")";
    }
}
