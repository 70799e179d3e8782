/*
 * Draws one tappable game tile as a 120dp-high card and picks the layout from the GameItem
 * subtype. Inline games show an emoji badge to the left of the title and call-to-action label.
 * External games show only the title and label. The onClick is attached to the whole card, so the
 * caller decides what a tap does. The card only reads fields of the game and keeps no state.
 */
package games.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun GameCard(
    game: GameItem,
    onClick: () -> Unit,
    colors: CasinoColors
) {
    // The fixed height keeps every tile the same size in a list whatever the title length. Putting
    // clickable on the Card modifier makes the entire surface a single tap target.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundLight)
    ) {
        // A GameItem that matches neither branch leaves the card empty. The two branches differ
        // only in the emoji column, so a change to the text column must be made in both.
        when (game) {
            is GameItem.Inline -> {
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    // The 72dp box holds the 42sp emoji centred on both axes, giving Inline tiles
                    // a fixed-width badge before the text.
                    Column(
                        modifier = Modifier.size(72.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = game.emoji,
                            fontSize = 42.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                    // weight(1f) gives the text column all width left after the 72dp badge and the
                    // 14dp gap. The end padding keeps an ellipsized title 12dp from the card edge.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        // One line with Ellipsis truncates long titles, so the text never grows
                        // past the fixed card height.
                        Text(
                            text = stringResource(id = game.titleRes),
                            style = MaterialTheme.typography.titleMedium,
                            color = colors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(6.dp))
                        // The call-to-action uses the same string resource for every game, so only
                        // the title tells tiles apart.
                        Text(
                            text = stringResource(R.string.game_tile_cta),
                            style = MaterialTheme.typography.labelMedium,
                            color = colors.goldAccent,
                            maxLines = 1
                        )
                    }
                }
            }

            is GameItem.External -> {
                // Without the emoji column the weighted text column is the row's only child, so it
                // takes the full width and spacedBy adds no gap.
                Row(
                    modifier = Modifier.fillMaxSize(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(14.dp)
                ) {
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .padding(end = 12.dp),
                        verticalArrangement = Arrangement.Center
                    ) {
                        Text(
                            text = stringResource(id = game.titleRes),
                            style = MaterialTheme.typography.titleMedium,
                            color = colors.textPrimary,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            fontWeight = FontWeight.SemiBold
                        )
                        Spacer(Modifier.height(6.dp))
                        Text(
                            text = stringResource(R.string.game_tile_cta),
                            style = MaterialTheme.typography.labelMedium,
                            color = colors.goldAccent,
                            maxLines = 1
                        )
                    }
                }
            }
        }
    }
}
