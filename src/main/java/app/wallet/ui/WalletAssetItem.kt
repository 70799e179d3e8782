/*
 * Renders one tappable wallet row as a full-width rounded card. The card holds a localized title,
 * a fixed "XMIDUSDT" label beneath it, and an arrow glyph on the right. Text and accent colors
 * come from the passed CasinoColors, while the card background always uses ColorCard. A tap
 * anywhere on the card invokes onClick.
 */
package app.wallet.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun LazyItemScope.WalletAssetItem(state: CasinoColors, onClick: () -> Unit) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = ColorCard),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                Text(
                    stringResource(R.string.wallet_spot_trading),
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
                    color = state.textPrimary,
                )
                // The symbol is hard-coded, so every item built by this composable shows the same
                // label.
                Text(
                    "XMIDUSDT",
                    style = MaterialTheme.typography.bodySmall,
                    color = state.textMuted,
                )
            }
            Text(
                "→",
                color = state.goldAccent,
                fontSize = 20.sp,
            )
        }
    }
}
