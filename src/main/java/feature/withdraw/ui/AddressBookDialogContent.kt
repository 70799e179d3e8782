/*
 * Renders the body of the saved withdrawal address dialog. It shows an empty-state message when
 * there are no addresses, and otherwise a scrollable list whose rows are built by
 * AddressBookItems. The select and delete callbacks pass through unchanged, so the caller decides
 * what picking or removing an address does.
 */
package feature.withdraw.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.soldedor.android.R
import theme.CasinoColors

@Composable
fun AddressBookDialogContent(
    addresses: List<app.model.SavedWithdrawAddress>,
    colors: CasinoColors,
    onSelect: (app.model.SavedWithdrawAddress) -> Unit,
    onDelete: (app.model.SavedWithdrawAddress) -> Unit
) {
    // An empty list shows explanatory text instead of a zero-height list, so the dialog never
    // appears blank.
    if (addresses.isEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.withdraw_address_book_empty),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.withdraw_address_book_empty_description),
                color = colors.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    } else {
        // The 400dp height cap makes a long address list scroll inside the dialog rather than
        // stretch it. A shorter list takes only the height its rows need.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(max = 400.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows are addressed by position, so each row reads its own address from this same
            // list by index.
            items(addresses.size) { index ->
                AddressBookItems(index, addresses, colors, onSelect, onDelete)
            }
        }
    }
}
