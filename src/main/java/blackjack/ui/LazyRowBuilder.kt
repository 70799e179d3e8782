/*
 * Fills a lazy row with one chip per supported currency, giving each chip its currency, its
 * selection flags, three click handlers and the palette.
 */
package blackjack.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import app.model.Currency
import theme.CasinoColors

/**
 * Build lazy row currency chips
 */
class LazyRowBuilder(
    private val ci: Currency?,
    private val cs: Currency?,
    private val onPrimaryAction: (Currency?) -> Unit,
    private val onSecondaryAction: (Currency?) -> Unit,
    private val onTertiaryAction: (Currency?) -> Unit,
    private val pal: CasinoColors,
) : (LazyListScope) -> Unit {
    override fun invoke(ls: LazyListScope) {
        ls.items(Currency.supported()) { c ->
            val isSelected = ci != null && c == ci
            // A chip is never both current and selected: when ci and cs are the same currency,
            // only the selected flag is set.
            val isCurrent = c == cs && !isSelected
            // Keying on the handler and the currency reuses the same lambda across recompositions
            // until either one changes.
            val primaryClick = remember(onPrimaryAction, c) { { onPrimaryAction(c) } }
            val secondaryClick = remember(onSecondaryAction, c) { { onSecondaryAction(c) } }
            val tertiaryClick = remember(onTertiaryAction, c) { { onTertiaryAction(c) } }
            CurrencyChip(c, isCurrent, isSelected, primaryClick, secondaryClick, tertiaryClick, pal)
        }
    }
}
