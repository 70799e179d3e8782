/*
 * Stores the arguments of a screen-level composable call and, when Compose invokes it, repeats
 * that call. The variant field picks one of ten branches: 0 through 8, with every other value
 * going to TradingScreen. The three Any? slots are reused for unrelated things in different
 * branches, so content, viewModel and onAction hold what their names say only in some of them.
 * Most branches set bit 0 in flags, pass it through updateChangedFlags and forward changedBits as
 * a separate argument; branches 0 and 6 do otherwise.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.compose.LifecycleEffectKt
import app.balance.BalanceScreenKt
import app.deposit.DepositScreenKt
import app.login.ui.ForgotPasswordScreenKt
import app.login.ui.RegistrationScreenKt
import app.miner.ui.MinerScreenKt
import app.miner.ui.Upgrade
import app.miner.ui.Vein
import com.soldedor.android.feature.balance.BalanceViewModel
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.login.ForgotPasswordViewModel
import com.soldedor.android.feature.login.RegistrationViewModel
import com.soldedor.android.feature.more.SecurityViewModel
import com.soldedor.android.feature.trading.TradingViewModel
import feature.more.SecurityScreenKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import app.model.Asset
import theme.CasinoColors
import trading.TradingScreenKt

/**
 * Recomposition callback that calls one of several screens again, chosen by [variant].
 */
class ScreenRouteContent(
    val content: Any?,
    val viewModel: Any?,
    val onAction: Any?,
    val flags: Int,
    val changedBits: Int,
    val variant: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * This constructor takes onAction first and reorders it into the primary constructor, so the
     * three slots land where the screen branches read them.
     */
    constructor(
        onAction: () -> Unit,
        content: Any?,
        viewModel: ViewModel?,
        flags: Int,
        changedBits: Int,
        variant: Int,
    ) : this(content, viewModel, onAction, flags, changedBits, variant)

    /**
     * This constructor fixes variant to 6 and reuses slots: colors go into viewModel and the item
     * index into flags, so flags here is a plain int, not a flag word.
     */
    constructor(
        value: Upgrade,
        index: Int,
        onAction: () -> Unit,
        colors: CasinoColors,
        changedBits: Int,
    ) : this(value, colors, onAction, index, changedBits, 6)

    /**
     * The changed parameter is never read; all flags come from the stored fields.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        when (variant) {
            // Bit 0 is set without updateChangedFlags here; viewModel carries the LifecycleOwner
            // and onAction the event callback.
            0 ->
                LifecycleEffectKt.LifecycleEventEffect(
                    content as Lifecycle.Event?,
                    viewModel as LifecycleOwner?,
                    onAction as (() -> Unit)?,
                    composer,
                    flags or 1,
                    changedBits,
                )
            // Branches 1 to 4, 8 and the catch-all share one shape: onAction first, content
            // second, and a view model from viewModel third.
            1 ->
                BalanceScreenKt.BalanceScreen(
                    onAction as (() -> Unit)?,
                    content as Function1<*, *>?,
                    viewModel as BalanceViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            2 ->
                DepositScreenKt.DepositScreen(
                    onAction as (() -> Unit)?,
                    content as Asset?,
                    viewModel as DepositViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            3 ->
                ForgotPasswordScreenKt.ForgotPasswordScreen(
                    onAction as (() -> Unit)?,
                    content as (() -> Unit)?,
                    viewModel as ForgotPasswordViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            4 ->
                RegistrationScreenKt.RegistrationScreen(
                    onAction as (() -> Unit)?,
                    content as (() -> Unit)?,
                    viewModel as RegistrationViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            // Here viewModel holds a Function2 and onAction a Modifier, not a view model or a
            // handler.
            5 ->
                MinerScreenKt.showGameFieldTapHandler(
                    content as List<*>?,
                    viewModel as Function2<*, *, *>?,
                    onAction as Modifier?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            // Here flags is passed unchanged as the index, and bit 0 goes into changedBits
            // instead. With index 3 and changedBits 0, the call gets 3 and updateChangedFlags(1),
            // with no trailing flag word.
            6 ->
                MinerScreenKt.showUpgradeItem(
                    content as Upgrade?,
                    flags,
                    onAction as (() -> Unit)?,
                    viewModel as CasinoColors?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(changedBits or 1),
                )
            // Here viewModel supplies the colors and onAction the Modifier for the vein view.
            7 ->
                MinerScreenKt.showVeinView(
                    content as Vein?,
                    viewModel as CasinoColors?,
                    onAction as Modifier?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            // Any variant outside 0 to 8, including negative values, falls to the TradingScreen
            // branch below, where content is read as a Modifier.
            8 ->
                SecurityScreenKt.SecurityScreen(
                    onAction as (() -> Unit)?,
                    content as (() -> Unit)?,
                    viewModel as SecurityViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
            else ->
                TradingScreenKt.TradingScreen(
                    onAction as (() -> Unit)?,
                    content as Modifier?,
                    viewModel as TradingViewModel?,
                    composer,
                    RecomposeScopeImplKt.updateChangedFlags(flags or 1),
                    changedBits,
                )
        }
    }
}
