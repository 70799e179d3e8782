/*
 * Shows one selectable item per (code, name) pair and marks the item whose code equals
 * selectedCode. Taps send that item's code to onSelect through a DropdownItemClick.
 */
package feature.more

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.login.ui.DropdownItemClick

class CurrencyBottomSheetContent(
    private val currencies: List<Pair<String, String>>,
    private val selectedCode: String,
    private val onSelect: (String) -> Unit
) {

    @Composable
    operator fun invoke() {
        currencies.forEach { pair ->
            val code = pair.first
            val name = pair.second
            val isSelected = selectedCode == code
            // Keyed on onSelect and code, so each row keeps the same click object across
            // recompositions until either value changes.
            val onClick = remember(onSelect, code) { DropdownItemClick(onSelect, code, 8) }
            showSelectableItem(
                      name = name,
                code = code,
                isSelected = isSelected,
                onClick = onClick
            )
        }
    }
}
