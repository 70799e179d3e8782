/*
 * Defers one of eleven composable calls until composition. The constructor records a kind code and
 * four untyped argument slots. invoke switches on the kind, casts each slot to the type that call
 * needs and forwards it. Callers must fill the slots to match the kind, since nothing checks them
 * before invoke runs.
 */
package forceupdate.ui

import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import app.dice.showDirectionSelector
import app.dice.showTargetSelector
import app.download.DownloadError
import app.download.OpenSettingsState
import app.model.Asset
import app.model.BetDirection
import app.model.SavedWithdrawAddress
import app.model.ThemeMode
import app.wallet.ui.showWalletQuickActionsRow
import feature.more.TwoFactorUiState
import feature.more.showCodeInputCard
import feature.more.showSetupSection
import feature.more.showThemeBottomSheet
import feature.withdraw.ui.showAssetSelector
import feature.withdraw.ui.showSavedAddressItem
import java.math.BigDecimal
import roulette.ui.showBetAmountSelector
import theme.CasinoColors

/**
 * Slot roles change with the kind: argA is the receiver for most kinds but the CasinoColors
 * argument for kind 8.
 */
internal class ComposableArgsWrapper(
    private val kind: Int,
    private val argA: Any?,
    private val argB: Any?,
    private val argC: Any?,
    private val argD: Any?,
) : ComposableLambda2() {
    /**
     * Each secondary constructor fixes its kind and takes parameters in the order the matching
     * call expects, so the slot shuffle stays inside this class.
     */
    constructor(argA: SheetState, argB: ThemeMode, argC: (ThemeMode) -> Unit, argD: () -> Unit) : this(
        4, argA, argB, argC, argD
    )

    /**
     * For example, (first, second, third, colors) stores colors in argA and first in argD; the
     * kind-8 branch passes argD, argB, argC, argA, which restores that order.
     */
    constructor(argD: () -> Unit, argB: () -> Unit, argC: () -> Unit, argA: CasinoColors) : this(
        8, argA, argB, argC, argD
    )

    constructor(argA: TwoFactorUiState, argD: () -> Unit, argC: (String) -> Unit, argB: () -> Unit) : this(
        6, argA, argB, argC, argD
    )

    @Composable
    override fun invoke() {
        // A slot holding the wrong type, or null, makes its cast throw during composition; any
        // kind outside 0 to 9 goes to the saved-address branch.
        when (kind) {
            0 -> (argA as DownloadError).showDownloadError((argD as () -> Unit), (argB as () -> Unit), (argC as () -> Unit))
            1 -> (argA as OpenSettingsState).showRequired((argD as () -> Unit), (argB as () -> Unit), (argC as () -> Unit))
            2 -> (argA as BetDirection).showDirectionSelector((argD as BigDecimal), (argB as (BetDirection) -> Unit), (argC as CasinoColors))
            3 -> (argA as BigDecimal).showTargetSelector((argD as ((BigDecimal) -> Unit)), (argB as ((BigDecimal) -> Unit)), (argC as CasinoColors))
            4 -> (argA as SheetState).showThemeBottomSheet((argB as ThemeMode), (argC as ((ThemeMode) -> Unit)), (argD as () -> Unit))
            5 -> (argA as String).showCodeInputCard((argD as String), (argB as String), (argC as ((String) -> Unit)))
            6 -> (argA as TwoFactorUiState).showSetupSection((argD as () -> Unit), (argC as ((String) -> Unit)), (argB as () -> Unit))
            // The List and Map casts check only the container type; element types are not verified
            // here.
            7 -> (argA as BigDecimal).showBetAmountSelector((argD as List<BigDecimal>), (argB as (BigDecimal) -> Unit), (argC as CasinoColors))
            8 -> showWalletQuickActionsRow((argD as () -> Unit), (argB as () -> Unit), (argC as () -> Unit), (argA as CasinoColors))
            9 -> (argA as Asset).showAssetSelector((argD as Map<Asset, BigDecimal>), (argB as (Asset) -> Unit), (argC as CasinoColors))
            else -> (argA as SavedWithdrawAddress).showSavedAddressItem((argD as () -> Unit), (argB as () -> Unit), (argC as CasinoColors))
        }
    }
}
