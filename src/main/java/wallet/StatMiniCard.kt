/*
 * Renders one labelled figure as a compact Material card, with the caller's modifier sizing the
 * card and the caller's colour applied to the value only.
 */
package wallet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A small card: a label over its value, the value in [color]. */
@Composable
fun showStatMiniCard(label: String, value: String, color: Color, modifier: Modifier) {
    // The modifier goes on the card rather than the column, so any size or weight the caller sets
    // covers the whole card, padding included.
    Card(modifier) {
        Column(Modifier.padding(10.dp)) {
            Text(label, style = MaterialTheme.typography.labelSmall)
            // The label sets no colour, so it keeps the card's content colour; only the value is
            // tinted.
            Text(value, color = color, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.bodyMedium)
        }
    }
}
