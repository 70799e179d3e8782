/*
 * Draws the address book glyph as a fixed 24 dp icon tinted with the gold accent from the supplied
 * palette.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
private fun showAddressBookIcon(colors: CasinoColors) {
    // The content description reuses the address book title string, so screen readers hear that
    // title rather than a separate label.
    Icon(
        Icons.Default.MenuBook, contentDescription = stringResource(R.string.withdraw_address_book_title),
        modifier = Modifier.size(24.dp), tint = colors.goldAccent,
    )
}
