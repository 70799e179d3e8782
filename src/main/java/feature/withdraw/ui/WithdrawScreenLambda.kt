/*
 * Wraps a composable call as a function of a Composer and change flags. When invoked, it forwards
 * its stored title, submit callback, asset state, items, selection, dismiss and confirm callbacks
 * and colors to showAddressInput in that order, so each invocation uses the values captured at
 * construction.
 */
package feature.withdraw.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.Asset
import app.model.WithdrawRequestItem
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class WithdrawScreenLambda(
    val title: String,
    val onSubmit: (RequestWithdrawPayload) -> Unit,
    val state: Asset,
    val items: List<WithdrawRequestItem>,
    val onSelect: (WithdrawRequestItem) -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val colors: CasinoColors,
    val changedFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        showAddressInput(title, onSubmit, state, items, onSelect, onDismiss, onConfirm, colors)
    }
}
