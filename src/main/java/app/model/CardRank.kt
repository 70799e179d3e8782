package app.model

/**
 * Rank of a playing card. value is what the card counts in a blackjack hand; an Ace counts 11 here
 * and the hand lowers it to 1 when 11 would bust. label is what the card shows, and alias is the
 * short form the hub may send instead of the name.
 */
enum class CardRank(@JvmField val value: Int, val label: String, val alias: String) {
    Ace(11, "A", "A"),
    Two(2, "2", "2"),
    Three(3, "3", "3"),
    Four(4, "4", "4"),
    Five(5, "5", "5"),
    Six(6, "6", "6"),
    Seven(7, "7", "7"),
    Eight(8, "8", "8"),
    Nine(9, "9", "9"),
    Ten(10, "10", "10"),
    Jack(10, "J", "J"),
    Queen(10, "Q", "Q"),
    King(10, "K", "K"),
}
