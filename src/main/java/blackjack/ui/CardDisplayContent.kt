/*
 * Renders the inside of a blackjack card within a Compose column. A face-up card shows its rank
 * label above a suit symbol, both tinted by suit, while a face-down card fills its space with a
 * dark gradient back.
 */
package blackjack.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Card
import app.model.Suit

/**
 * ColumnScope is the receiver, so this can only be called inside a Column's content lambda, and it
 * fills whatever size the caller gives it.
 */
@Composable
fun ColumnScope.CardDisplayContent(card: Card) {
    // Rank and suit are read only when this is true.
    if (card.isFaceUp) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Column(modifier = Modifier.padding(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                // Hearts and diamonds are red and clubs and spades are black. The symbol below
                // repeats this mapping, so a change here must be made there too or the two will
                // differ.
                Text(text = card.rank.label, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge,
                    color = when (card.suit) { Suit.HEARTS, Suit.DIAMONDS -> Color(0xFFDC143C); Suit.CLUBS, Suit.SPADES -> Color.Black })
                Text(text = when(card.suit) { Suit.HEARTS -> "♥"; Suit.DIAMONDS -> "♦"; Suit.CLUBS -> "♣"; Suit.SPADES -> "♠" },
                    style = MaterialTheme.typography.bodyLarge,
                    color = when (card.suit) { Suit.HEARTS, Suit.DIAMONDS -> Color(0xFFDC143C); Suit.CLUBS, Suit.SPADES -> Color.Black })
            }
        }
    } else {
        // Face-down card back
        Box(modifier = Modifier.fillMaxSize().background(Brush.linearGradient(listOf(Color(0xFF2A2A2A), Color(0xFF1A1A1A)))))
    }
}
