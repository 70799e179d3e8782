/*
 * Draws one card row for the security screen, and is an extension on ColumnScope so it can only be
 * placed inside a Column such as a card's content. It takes its colours from the passed
 * CasinoColors but its text styles from MaterialTheme, and it holds no state or click handling of
 * its own.
 */
package feature.more

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Body of the security screen's two-factor card: lock tile, title and recommendation, and an arrow,
 * since a tap on the card opens the two-factor screen.
 */
@Composable
internal fun ColumnScope.TwoFactorCardContent(colors: CasinoColors) {
    // The row fills the card's width with a 16dp inset, and its children are centred vertically,
    // so the tile, the two text lines and the arrow share one middle line.
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 44dp square tile whose rounded 12dp background is the gold accent at 20% alpha, so it
        // reads as a tint behind the glyph rather than solid gold.
        Box(
            modifier = Modifier
                .size(44.dp)
                .background(colors.goldAccent.copy(alpha = 0.2f), RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center
        ) {
            // At 20sp the glyph sits well inside the 44dp tile, which centres it.
            Text("\uD83D\uDD10", fontSize = 20.sp)
        }
        // The 14dp gap separates the tile from the text column.
        Spacer(Modifier.width(14.dp))
        // weight(1f) gives the text column all the width left after the tile, the gap and the 20dp
        // arrow, so a long recommendation wraps instead of pushing the arrow off the card.
        Column(modifier = Modifier.weight(1f)) {
            // The title is a literal string, while the recommendation below comes from resources.
            Text(
                text = "Two-factor authentication",
                color = colors.textPrimary,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )
            Spacer(Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.two_factor_recommendation),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium
            )
        }
        // The arrow has no content description because it only hints that the whole card is
        // tappable.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = colors.textMuted
        )
    }
}
