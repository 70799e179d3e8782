/*
 * Draws the address book dialog's heading: a 24 dp gold-tinted book icon followed by the bold,
 * localized title text. The icon and title sit together in an inner row, which is placed inside a
 * full-width outer row so the heading spans the dialog width.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

/**
 * Title row for the address book dialog.
 */
@Composable
private fun AddressBookTitle(colors: CasinoColors) {
    // With the inner row as its only child, SpaceBetween places that group at the start edge.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Keeps the icon and the title together and vertically centred against each other.
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A null contentDescription marks the icon as decorative for accessibility services,
            // since the text beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.MenuBook,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = colors.goldAccent
            )
            // An 8 dp gap separates the icon from the title.
            Spacer(Modifier.width(8.dp))
            Text(
                text = stringResource(R.string.withdraw_address_book_title),
                color = colors.textPrimary,
                fontWeight = FontWeight.Bold
            )
        }
    }
}
