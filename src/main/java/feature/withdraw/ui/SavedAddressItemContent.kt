package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.SavedWithdrawAddress
import theme.CasinoColors

/**
 * Composable content for one saved-address entry, showing label and address beside a delete
 * button.
 */
class SavedAddressItemContent(
    private val onDelete: () -> Unit,
    private val savedAddress: SavedWithdrawAddress,
    private val colors: CasinoColors,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        // Full width with 16dp padding on every side. SpaceBetween pushes the text column and the
        // delete button to opposite edges, with both vertically centred.
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Weight 1 with fill false lets the column take the leftover width without forcing it.
            // This keeps the button at its fixed 40dp. The label sits above the address.
            Column(modifier = Modifier.weight(1f, fill = false)) {
                // The label is bodyMedium restyled to SemiBold.
                Text(
                    savedAddress.label,
                    color = colors.textPrimary,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                // 4dp gap between the label and the address.
                Spacer(Modifier.height(4.dp))
                // The address uses secondary colour and bodySmall, so it reads as subordinate to
                // the label.
                Text(
                    savedAddress.address,
                    color = colors.textSecondary,
                    maxLines = 1,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The delete button is fixed at 40dp and calls onDelete on click.
            IconButton(onClick = onDelete, modifier = Modifier.size(40.dp)) {
                DeleteIconContent(colors)
            }
        }
    }
}
