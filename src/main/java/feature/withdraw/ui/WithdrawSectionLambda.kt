/*
 * Wraps a composable call as a function of a Composer and change flags. When invoked, it forwards
 * its stored loading flag, label, items, hint, click and value-change callbacks and colors to
 * showWithdrawHistorySection in that order, so every invocation uses the values captured when the
 * object was built.
 */
package feature.withdraw.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.model.WithdrawRequestItem
import kotlin.jvm.internal.Lambda
import theme.CasinoColors

class WithdrawSectionLambda(
    val isLoading: Boolean,
    val label: String,
    val items: List<WithdrawRequestItem>,
    val hint: String,
    val onClick: Function0<Unit>,
    val onValueChange: Function1<Any?, Unit>,
    val colors: CasinoColors,
    val changedFlags: Int,
    val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        showWithdrawHistorySection(
            isLoading,
            label,
            items,
            hint,
            onClick,
            onValueChange,
            colors
        )
    }
}
