/*
 * Holds one composable's arguments as untyped fields, then casts them back and calls the
 * composable that kind picks. Which field carries which value changes from kind to kind, so each
 * instance must be built with the layout its branch expects.
 */
package app.balance

import androidx.compose.runtime.Composable
import app.model.Asset
import app.model.CurrencyBalance
import app.model.Currency
import app.model.SavedWithdrawAddress
import app.model.SlotSpinResult
import app.model.WithdrawRequestItem
import feature.more.showSelectableItemWithEmoji
import slots.showResultDisplay
import app.wallet.ui.showWalletAssetRow
import app.wallet.ui.showWalletBalanceHeader
import feature.withdraw.ui.showSavedAddressChip
import feature.withdraw.ui.showWithdrawHistoryRow
import java.math.BigDecimal
import theme.CasinoColors

// Recomposition restart lambda shared by several composables; kind selects the one to call again
class ComposeDelegate(
    private val kind: Int,
    private val flag: Boolean,
    private val callbacks: Any?,
    private val arg1: Any?,
    private val arg2: Any?
) {
    /**
     * Kinds 0 through 5 each map to one composable, and any other value, including a negative one,
     * falls through to the withdraw history row.
     */
    @Composable operator fun invoke() = when (kind) {
        // A field of the wrong type throws ClassCastException when invoked. Casts to a function
        // type check only that the value is a Function0, so a wrong lambda fails only when it is
        // called.
        0 -> showPrimaryCard((arg2 as CurrencyBalance), arg1 as Asset, flag, (callbacks as () -> Unit))
        1 -> showSelectableItemWithEmoji(arg2 as String, arg1 as String, flag, (callbacks as () -> Unit))
        2 -> showResultDisplay((arg2 as SlotSpinResult), flag, arg1 as Currency, (callbacks as CasinoColors))
        3 -> showWalletBalanceHeader(flag, (arg2 as BigDecimal), arg1 as String, (callbacks as CasinoColors))
        4 -> showWalletAssetRow( (arg1 as Asset), (arg2 as CurrencyBalance), flag, (callbacks as CasinoColors))
        5 -> showSavedAddressChip( (arg2 as SavedWithdrawAddress), flag, (callbacks as () -> Unit), (arg1 as CasinoColors))
        else -> showWithdrawHistoryRow( (arg2 as WithdrawRequestItem), flag, (arg1 as (WithdrawRequestItem) -> Unit), (callbacks as CasinoColors))
    }
}
