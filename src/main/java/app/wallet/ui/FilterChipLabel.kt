/*
 * Shows a filter label at 12sp, bold only when its filter equals the selected one, so the
 * highlight relies on TransactionFilter equality.
 */
package app.wallet.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.wallet.ui.TransactionFilter

@Composable
private fun FilterChipLabel(
    selectedFilter: TransactionFilter,
    filter: TransactionFilter,
    label: String
) {
    Text(
        text = label,
        fontSize = 12.sp,
        fontWeight = if (selectedFilter == filter) FontWeight.Bold else FontWeight.Normal
    )
}
