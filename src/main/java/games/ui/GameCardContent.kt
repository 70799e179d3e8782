/*
 * Draws a catalog game as a clickable card. GameCard fixes the card's size, makes the card the
 * click target and fills it with GameCardContent. GameCardContent centers the game's emoji above
 * its name and overlays at most one corner badge. The badge is chosen in order: a coming-soon game
 * shows only SOON, otherwise HOT beats NEW, and a game with none of these flags shows no badge.
 */
package games.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.CasinoColors

/**
 * One catalog game as a fixed 120dp card, drawn by GameCardContent. The whole card is the click
 * target, games under maintenance included.
 */
@Composable
fun GameCard(
    game: GameItem,
    onClick: () -> Unit,
    colors: CasinoColors
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(120.dp)
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundLight)
    ) {
        GameCardContent(game, colors)
    }
}

/**
 * Runs inside the Card's ColumnScope. The Box fills the card so that a badge aligned to the
 * top-end corner sits over the centered column.
 */
@Composable
internal fun ColumnScope.GameCardContent(game: GameItem, colors: CasinoColors) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The 12dp padding inside the 120dp card leaves 96dp of height for the 36sp emoji, the 8dp
        // gap and one line of name text.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = game.emoji,
                fontSize = 36.sp,
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The name is clipped to a single line so it cannot push the fixed-height card taller.
            Text(
                text = game.name,
                color = colors.textPrimary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            )
        }
        // isComingSoon is checked first, so a coming-soon game never shows HOT or NEW, even when
        // those flags are also set.
        if (game.isComingSoon) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .background(colors.textMuted, RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                // Dark palettes draw the label in textOnCard and light palettes draw it in
                // cardBackground.
                Text(
                    text = "SOON",
                    color = if (colors.isDark) colors.textOnCard else colors.cardBackground,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp, fontWeight = FontWeight.Bold),
                )
            }
        } else if (game.isHot || game.isNew) {
            // This branch is reached only when the game is not coming soon. A game that is both
            // hot and new gets the red HOT badge, because isHot is tested first for both the fill
            // color and the label.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp)
                    .background(if (game.isHot) colors.dangerRed else colors.successGreen, RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp),
            ) {
                Text(
                    text = if (game.isHot) "HOT" else "NEW",
                    color = if (colors.isDark) colors.textOnCard else colors.cardBackground,
                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp, fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}
