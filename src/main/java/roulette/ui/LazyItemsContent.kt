/*
 * Builds one currency chip for a lazy list row. It derives the chip's two flags from the selected
 * and previous currencies and binds the row's currency into remembered click callbacks.
 */
package roulette.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.model.Currency
import theme.CasinoColors

@Composable
private fun LazyItemScope.LazyItemsContent(
    index: Int,
    items: List<Currency>,
    selectedCurrency: Currency?,
    previousCurrency: Currency?,
    onSelect: (Currency) -> Unit,
    onEdit: (Currency) -> Unit,
    onRemove: (Currency) -> Unit,
    colors: CasinoColors,
) {
    val currency = items[index]
    val isRemoved = selectedCurrency != null && currency == selectedCurrency
    // The removed flag wins, so a currency equal to both selected and previous is marked removed
    // only.
    val isPrevious = currency == previousCurrency && !isRemoved
    // Each remember is keyed on its callback and the currency, so a lambda is rebuilt only when
    // one of them changes.
    CurrencyChip(
        currency,
        isPrevious,
        isRemoved,
        onClick =
            remember(onSelect, currency) {
                { onSelect(currency) }
            },
        onDoubleClick =
            remember(onEdit, currency) {
                { onEdit(currency) }
            },
        onLongClick =
            remember(onRemove, currency) {
                { onRemove(currency) }
            },
        colors = colors,
    )
}
