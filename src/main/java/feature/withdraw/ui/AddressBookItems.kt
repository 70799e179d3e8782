/*
 * Turns one list position into a SavedAddressItem row, binding the address at that index into
 * no-argument click and delete handlers.
 */
package feature.withdraw.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import theme.CasinoColors

@Composable
fun LazyItemScope.AddressBookItems(index: Int, addresses: List<app.model.SavedWithdrawAddress>, colors: CasinoColors, onSelect: (app.model.SavedWithdrawAddress) -> Unit, onDelete: (app.model.SavedWithdrawAddress) -> Unit) {
    // The index comes from items(addresses.size), so it stays within the list.
    val address = addresses[index]
    SavedAddressItem(
        address = address,
        onClick = { onSelect(address) },
        onDelete = { onDelete(address) },
        colors = colors,
    )
}
