/*
 * Routes many unrelated callbacks through one function object: four captured values plus a case
 * index, with invoke casting the captures to the types that index expects. The single-argument
 * cases handle a lifecycle observer effect, an order sent over a SignalR hub, bet-amount text
 * input, a game-area size change, scanned barcodes and a PIN lock timeout choice. The lazy-list
 * cases (4, 8, 10, 11, 12) cast their argument to LazyListScope and hand it to the second invoke,
 * which switches on the same index to add deposit, security, asset or withdraw items. Each
 * instance must hold its captures in the exact positions its case reads, because a wrong type only
 * fails, with a ClassCastException, when the lambda runs.
 */
package app.nav

import android.content.SharedPreferences
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.SheetState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.google.mlkit.vision.barcode.common.Barcode
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.BlackjackActionResultDto
import com.soldedor.android.data.game.model.DiceRollResponseDto
import com.soldedor.android.feature.deposit.DepositViewModel
import com.soldedor.android.feature.miner.MinerViewModel
import com.soldedor.android.feature.more.QrLoginViewModel
import com.soldedor.android.feature.more.SecurityViewModel
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import deposit.DepositAddressItem
import app.deposit.DepositHeaderItem
import deposit.DepositNoticeItem
import app.deposit.DepositStatusItem
import effects.LifecycleObserverDisposable
import java.math.BigDecimal
import java.util.concurrent.Executor
import java.util.regex.Pattern
import listitems.IndexedListMapper
import app.model.Asset
import app.model.BetDirection
import app.model.BlackjackAction
import app.model.BlackjackActionResult
import app.model.BlackjackResult
import app.model.BlackjackStatus
import app.model.DiceRollResult
import app.model.TradeSide
import app.flows.LockTimeout
import app.flows.PinCodeStore
import feature.more.QrResultTask
import feature.more.SecurityActiveSessionsItem
import feature.more.SecurityErrorBanner
import feature.more.SecurityItemContent
import feature.more.SecurityListItem
import feature.more.SecurityLoadingItem
import feature.more.SecurityLoadingItem2
import feature.more.SecurityScreenItem
import feature.more.SecurityUiState
import feature.more.UpdateChangedFlagsAction
import security.LockTimeoutUpdate
import sheets.StateResetHandler
import theme.CasinoColors
import theme.ScreenModifier
import withdraw.AssetListRow
import withdraw.AssetSuggestionChip
import withdraw.WithdrawAddressItem
import feature.withdraw.ui.WithdrawAmountItem
import withdraw.WithdrawAssetItem
import feature.withdraw.ui.WithdrawBalanceItem
import feature.withdraw.ui.WithdrawErrorItem
import withdraw.WithdrawFeeItem
import withdraw.WithdrawListFunctions
import withdraw.WithdrawNetworkItem
import withdraw.WithdrawSourceAccountItem
import withdraw.WithdrawSubmitItem
import feature.withdraw.ui.WithdrawUiState

/**
 * Lambda shared by several call sites; [caseIndex] selects which body runs
 * and the four captured values are interpreted accordingly.
 */
class ActionLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int
) : (Any?) -> Any? {

    /**
     * Stores the captures in a different order from the parameter list: sheetState goes to second
     * and pinCodeStore to third, which is where case 9 reads them.
     */
    constructor(
        scope: wa.g0_2,
        pinCodeStore: PinCodeStore,
        sheetState: SheetState,
        showConfirmationDialog: MutableState<*>
    ) : this(scope, sheetState, pinCodeStore, showConfirmationDialog, 9)

    /**
     * Cases 1 and 2 (the blackjack action and the dice roll) are the game hub calls of
     * GameHubClient, which makes them. The default branch returns null, and every other case
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        // Only the listed indexes have their own branch, so any other value, including 1 and 2,
        // reaches the else branch and returns null. Case 0 returns the disposable it builds rather
        // than Unit.
        return when (caseIndex) {
            // Works as a DisposableEffect body: it registers the observer on the lifecycle held in
            // first and returns a disposable built from the same owner and observer, so the
            // effect's disposal is bound to that registration.
            0 -> {
                arg as DisposableEffectScope
                val preferences = second as SharedPreferences
                val pinCodeStore = third as PinCodeStore
                val navController = fourth as NavHostController
                val observer = androidx.core.view.q_2(preferences, pinCodeStore, navController, 3)
                val lifecycleOwner = first as androidx.lifecycle.z_2
                lifecycleOwner.lifecycle.a(observer)
                LifecycleObserverDisposable(lifecycleOwner, observer, 1)
            }
            // Cases 1 (PerformBlackjackAction) and 2 (RollDice) are the game hub calls of
            // GameHubClient, which makes them.
            3 -> {
                val hub = arg as HubConnection
                val price = second as BigDecimal
                val amount = third as BigDecimal
                // Sent in the trading client's wire form: the side by its name, price and amount
                // as exact decimals.
                hub.invoke("PlaceOrder", first as TradeSide, price, amount).blockingAwait()
                Unit
            }
            4 -> {
                // Casting the argument selects the LazyListScope overload, which switches on the
                // same caseIndex. Any argument that is not a list scope throws.
                invoke(arg as LazyListScope)
                Unit
            }
            5 -> {
                val newValue = arg as String
                val onStakeValidChange = second as (BigDecimal) -> Unit
                val betAmountInput = third as MutableState<String>
                val inputError = fourth as MutableState<String?>
                val invalidAmountMessage = first as String
                // The typed text is stored and the error cleared before validation runs, so the
                // field always shows what the user typed, and a stale error never survives a new
                // keystroke.
                betAmountInput.value = newValue
                inputError.value = null
                if (newValue.isNotEmpty()) {
                    // Accepts only digits with at most one dot, with digits optional on both
                    // sides. "12.5" passes, while "1.2.3" or "-5" sets the error at once.
                    val regex: Pattern = Pattern.compile("^\\d*\\.?\\d*\$")
                    if (!regex.matcher(newValue).matches()) {
                        inputError.value = invalidAmountMessage
                        return Unit
                    }
                }
                // Empty input, a lone "." or an unfinished decimal is accepted without an error.
                if (newValue.isEmpty() || newValue == "." || va.n_2.u(newValue, ".", false)) {
                    if (newValue.isNotEmpty() && newValue != ".") {
                        try {
                            val parsedAmount = BigDecimal(newValue)
                            val minBet = BigDecimal("0.01")
                            val maxBet = BigDecimal("99.99")
                            // The range is inclusive and compares by value, not scale: "0.010" and
                            // "99.99" are both reported. An out-of-range value in this branch is
                            // simply not reported and shows no error.
                            if (parsedAmount in minBet..maxBet) {
                                onStakeValidChange(parsedAmount)
                            }
                            return Unit
                        } catch (ignored: Exception) {
                            return Unit
                        }
                    }
                    return Unit
                }
                try {
                    val amount = BigDecimal(newValue)
                    val minDecimalBet = BigDecimal("0.01")
                    // Unlike the branch above, an out-of-range amount here sets the error. For
                    // example, 150 exceeds 99.99 and 0.001 is below 0.01, while 5 is passed to
                    // onStakeValidChange.
                    if (amount <= BigDecimal("99.99") && amount >= minDecimalBet) {
                        onStakeValidChange(amount)
                        return Unit
                    }
                    inputError.value = invalidAmountMessage
                    return Unit
                } catch (ignored: Exception) {
                }
                inputError.value = invalidAmountMessage
                Unit
            }
            6 -> {
                val coordinates = arg as IntSize
                val density = first as Density
                // Converting to dp and back to px turns the integer size into a Float in pixels at
                // the same density.
                val convertedWidth = with(density) { coordinates.width.toDp().toPx() }
                val convertedHeight = with(density) { coordinates.height.toDp().toPx() }
                // Half of an 80 dp player. At density 2.0 that is 160 px, so 80 px is passed.
                val playerSizePx = with(density) { 80.dp.toPx() } / 2.0f
                val widthPx = third as MutableState<Float>
                widthPx.value = convertedWidth
                val heightPx = fourth as MutableState<Float>
                heightPx.value = convertedHeight
                // The game starts only once both measured sides are positive, so a zero-size first
                // layout pass does not start it.
                if (widthPx.value > 0.0f && heightPx.value > 0.0f) {
                    (second as MinerViewModel).startGame(widthPx.value, heightPx.value, playerSizePx)
                }
                Unit
            }
            7 -> {
                val list = arg as List<*>
                // First barcode whose raw value is present.
                val barcode = list.firstOrNull { candidate ->
                    (candidate as Barcode).rawValue != null
                } as Barcode?
                var barcodeValue: String? = null
                if (barcode != null) {
                    barcodeValue = barcode.rawValue
                }
                if (barcodeValue != null) {
                    val executor = first as Executor
                    val viewModel = third as QrLoginViewModel
                    val scanned = fourth as MutableState<Boolean>
                    // Hands the value, view model and scanned flag to the captured executor
                    // instead of running the task on the caller's thread.
                    executor.execute(QrResultTask(barcodeValue, viewModel, scanned))
                }
                Unit
            }
            8 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            9 -> {
                val timeout = arg as LockTimeout
                val scope = first as wa.g0_2
                val pinCodeStore = third as PinCodeStore
                val sheetState = second as SheetState
                // Starts a LockTimeoutUpdate carrying the store, the chosen timeout and the sheet
                // state in the captured scope.
                val job = x6.b_2.x(scope, null, 0, LockTimeoutUpdate(pinCodeStore, timeout, sheetState, null), 3)
                val showConfirmationDialog = fourth as MutableState<*>
                // Attaches a StateResetHandler over the confirmation dialog state to the started
                // job.
                job.K(StateResetHandler(showConfirmationDialog, 4))
                Unit
            }
            10 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            11 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            12 -> {
                invoke(arg as LazyListScope)
                Unit
            }
            else -> {
                arg as ma.i_2
                // A safe cast: when first is not of that type, nothing is called and the branch
                // still returns null.
                val descriptor = first as? w8.f_2
                if (descriptor != null) {
                    ba.d_2.f(descriptor)
                }
                null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(scope: LazyListScope) {
        when (caseIndex) {
            4 -> {
                val modifier = first as ScreenModifier
                val state = second as State<*>
                val viewModel = third as DepositViewModel
                // Adds four items in a fixed order: header, status, address, notice. All share the
                // same modifier and state.
                scope.item(content = DepositHeaderItem(modifier, state, viewModel))
                scope.item(content = DepositStatusItem(modifier, state))
                val clipboardManager = fourth as ClipboardManager
                scope.item(content = DepositAddressItem(modifier, state, clipboardManager, viewModel))
                scope.item(content = DepositNoticeItem(modifier, state))
            }
            8 -> {
                scope.item { UpdateChangedFlagsAction() }
                val onMessage = first as () -> Unit
                scope.item { SecurityScreenItem(onMessage) }
                val colors = second as CasinoColors
                scope.item { SecurityActiveSessionsItem(colors) }
                val viewModel = third as SecurityViewModel
                val securityState = fourth as State<SecurityUiState>
                scope.item { SecurityItemContent(viewModel, securityState) }
                // The full-width loader and the error banner appear only while no sessions are
                // loaded. Once sessions exist, loading shows the second loader below the rows
                // instead.
                if (securityState.value.isLoading && securityState.value.sessions.isEmpty()) {
                    scope.item { SecurityLoadingItem(colors)(this) }
                }
                if (securityState.value.error != null && securityState.value.sessions.isEmpty()) {
                    scope.item { SecurityErrorBanner(securityState, viewModel)(this) }
                }
                val sessions = securityState.value.sessions
                // Session keys come from the same list snapshot used for the count.
                scope.items(sessions.size, { sessions[it].id }) { SecurityListItem(sessions, viewModel)(this, it) }
                if (securityState.value.isLoading && securityState.value.sessions.isNotEmpty()) {
                    scope.item { SecurityLoadingItem2(colors)(this) }
                }
            }
            10 -> {
                val filteredAssets = first as List<*>
                val modifier = second as ScreenModifier
                val onAssetClick = third as Function1<*, *>
                val onAssetAction = fourth as Function1<*, *>
                // No key is passed, so rows are identified by position, and content types come
                // from the mapper over the same filtered list.
                scope.items(
                    filteredAssets.size,
                    null,
                    IndexedListMapper(WithdrawListFunctions.assetContentType, filteredAssets, 6),
                    AssetListRow(filteredAssets, modifier, onAssetClick, onAssetAction)
                )
            }
            11 -> {
                // The suggestion set is every asset, fetched each time the list is built, not only
                // the ones in balanceMap.
                val suggestions = Asset.all()
                val balanceMap = first as Map<*, *>
                val selectedAsset = second as Asset
                val onAssetSelected = third as Function1<*, *>
                val modifier = fourth as ScreenModifier
                scope.items(
                    suggestions.size,
                    null,
                    IndexedListMapper(WithdrawListFunctions.suggestionContentType, suggestions, 7),
                    AssetSuggestionChip(suggestions, balanceMap, selectedAsset, onAssetSelected, modifier)
                )
            }
            else -> {
                val modifier = first as ScreenModifier
                val state = second as State<*>
                val viewModel = third as WithdrawViewModel
                scope.item(content = WithdrawAssetItem(modifier, state, viewModel))
                scope.item(content = WithdrawBalanceItem(modifier, state))
                scope.item(content = WithdrawNetworkItem(modifier, state))
                scope.item(content = WithdrawAddressItem(modifier, state, viewModel))
                scope.item(content = WithdrawAmountItem(modifier, state, viewModel))
                scope.item(content = WithdrawFeeItem(modifier, state))
                // The error is read once, when the list is built. The item appears or disappears
                // only when the builder runs again with a new state value.
                if ((state.value as WithdrawUiState).error != null) {
                    scope.item(content = WithdrawErrorItem(modifier, state))
                }
                scope.item(content = WithdrawSubmitItem(modifier, state, viewModel))
                val showAccountDropdown = fourth as MutableState<*>
                // The source account item is added last, after the submit button, and receives the
                // dropdown visibility state from fourth.
                scope.item(content = WithdrawSourceAccountItem(modifier, state, viewModel, showAccountDropdown))
            }
        }
    }
}
