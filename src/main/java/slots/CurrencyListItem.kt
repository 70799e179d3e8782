/*
 * Builds one lazy-list entry by looking up the currency at the given index. It passes that
 * currency to showCurrencyChip with its selected and default flags and with click handlers bound
 * to it.
 */
package slots

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.Currency
import theme.CasinoColors

class CurrencyListItem(

    private val currencies: List<Currency>,

    private val selected: Currency?,

    private val defaultCurrency: Currency?,

    private val onSelect: (Currency) -> Unit,

    private val onLongPress: (Currency) -> Unit,

    private val onDialog: (Currency) -> Unit,

    private val colors: CasinoColors,

) {

    @Composable

    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {

        val currency = currencies[index]

        showCurrencyChip(

            currency = currency,

            isSelected = currency == selected,

            isDefault = currency == defaultCurrency && currency != selected,

            onClick = { onSelect(currency) },

            onLongClick = { onLongPress(currency) },

            onShowSetDefault = { onDialog(currency) },

            colors = colors

        )

    }

}
