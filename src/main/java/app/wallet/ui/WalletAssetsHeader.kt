/*
 * Draws the heading row of the assets section: a diamond emoji, an 8.dp gap, then the localized
 * title in semibold titleMedium using the theme's primary text color.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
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

@Composable
fun LazyItemScope.WalletAssetsHeader(state: CasinoColors) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp, bottom = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("💎", fontSize = 18.sp)
        // A fixed-width spacer separates the emoji from the title, since a Row adds no spacing of
        // its own.
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.wallet_your_assets),
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = state.textPrimary,
        )
    }
}
