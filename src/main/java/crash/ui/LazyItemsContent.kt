/*
 * Builds per-index content for a lazy list of currency chips, binding each chip's click and hover
 * callbacks to its own currency.
 */
package crash.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Currency
import theme.CasinoColors

/**
 * A chip that is both selected and hovered shows only as selected. A null selection matches no
 * chip.
 */
internal fun LazyItemsContent(
    items: List<Currency>,
    selectedCurrency: Currency?,
    hoveredCurrency: Currency?,
    onCurrencySelect: (Currency) -> Unit,
    onCurrencyHover: (Currency) -> Unit,
    onCurrencyHoverExit: (Currency) -> Unit,
    colors: CasinoColors
): @Composable LazyItemScope.(Int) -> Unit = { index ->
        val currency = items[index]
        val isSelected = selectedCurrency != null && currency == selectedCurrency
        val isHovered = currency == hoveredCurrency && !isSelected

        showCurrencyChip(
            currency = currency,
            isHovered = isHovered,
            isSelected = isSelected,
            onClick = { onCurrencySelect(currency) },
            onHoverEnter = { onCurrencyHover(currency) },
            onHoverExit = { onCurrencyHoverExit(currency) },
            colors = colors
        )
}
