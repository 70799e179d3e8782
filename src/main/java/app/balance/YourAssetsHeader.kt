/*
 * Renders the title row above the asset list: a gem emoji followed by the localized your-assets
 * label.
 */
package app.balance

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

// Inline section header
class YourAssetsHeader(private val colors: CasinoColors) {
    /**
     * Declared as a LazyItemScope extension, so it can only be called inside a lazy list item
     * block.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // Fills the row's width and centres its children vertically, so the 20 sp emoji and the
        // title line up even though their heights differ.
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text("💎", fontSize = 20.sp)
            Spacer(modifier = Modifier.width(8.dp))
            // Bold is set on a copy of titleLarge, which keeps the theme's size and spacing.
            Text(stringResource(R.string.balance_your_assets), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold))
        }
    }
}
