/*
 * Holds many lambda bodies behind one class, where caseIndex decides how the three untyped slots
 * are cast and what runs. The untyped invoke routes each index to one of three overloads.
 * DisposableEffect setup handles 0, 2, 3, 4 and 9. LazyListScope bodies handle 7, 8 and 10.
 * Throwable completion handlers take 1, 11 and every unmatched index. The constructor used and the
 * slot order must match the index, or a cast fails.
 */
package app.ui

import android.media.MediaPlayer
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import app.balance.AssetDescriptionItem
import app.balance.AssetRowItem
import app.balance.BalanceSummaryItem
import app.balance.BalanceUiState
import app.balance.BalanceViewModel
import app.balance.ItemKeyFunction
import app.balance.ItemNameMapper
import app.balance.YourAssetsHeader
import app.history.ui.FieldGetter
import app.history.ui.HistoryEmptyItem
import app.history.ui.HistoryErrorItem
import app.history.ui.HistoryItemsContent
import app.history.ui.HistoryScreenState
import app.history.ui.HistoryTitleItem
import app.history.ui.HistoryUiState
import app.history.ui.LoadingIndicatorItem
import app.model.Asset
import app.model.BetResult
import app.model.CashOutResult
import app.model.Currency
import channels.AvailableState
import channels.ClosedState
import channels.HubHolder
import channels.ResultChannel
import com.microsoft.signalr.HubConnection
import com.soldedor.android.data.game.model.CashOutResponseDto
import com.soldedor.android.data.game.model.PlaceBlackjackBetResponseDto
import com.soldedor.android.feature.history.HistoryViewModel
import coroutines.ExceptionHandling
import app.ui.compose.DisposableCleanup
import effects.ObserverCleanup
import effects.ObserverEffectScope
import effects.OwnerEffectScope
import flow.ChannelHolder
import java.math.BigDecimal
import kotlin.coroutines.CoroutineContext
import slots.BetCardItem
import slots.IndexedCallback
import slots.SlotResultSelector
import slots.SlotUiState
import theme.CasinoColors
import undelivered.ElementCallbacks

// Shared lambda body; caseIndex selects the effect, hub call, list body or completion handler that runs.
class GameScreenLambda : (Any?) -> Any? {
    /**
     * viewModel holds whatever the second slot needs: a LifecycleOwner, a State, colors, a
     * HubHolder or the value handed to a callback.
     */
    val caseIndex: Int
    val viewModel: Any?
    val stateHolder: Any?
    val extra: Any?

    constructor(lifecycleOwner: LifecycleOwner, stateHolder: Any?, extra: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.viewModel = lifecycleOwner
        this.stateHolder = stateHolder
        this.extra = extra
    }

    /**
     * Argument order here is stateHolder first, viewModel second.
     */
    constructor(stateHolder: Any?, viewModel: Any?, extra: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.stateHolder = stateHolder
        this.viewModel = viewModel
        this.extra = extra
    }

    /**
     * Indices 0, 2, 3 and 4 register a callback or lifecycle observer and return a result built
     * from what was registered. Other indices only wrap three MediaPlayers in DisposableCleanup.
     */
    operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (caseIndex) {
            0 -> {
                val dispatcher = stateHolder as OnBackPressedDispatcher
                val lifecycleOwner = viewModel as LifecycleOwner
                val backCallback = extra as BackHandlerCallback
                // Per OnBackPressedDispatcher.addCallback with an owner, the callback is active
                // only while that owner is started and is removed when it is destroyed.
                dispatcher.addCallback(lifecycleOwner, backCallback)
                DisposeAction(backCallback, 1)
            }

            2 -> {
                val owner = stateHolder as androidx.lifecycle.q_2
                val currentContent = extra as State<*>
                val observer = androidx.core.view.p_2(1, owner, currentContent)
                val lifecycleOwner = viewModel as LifecycleOwner
                // The observer goes on the lifecycle of the owner held in viewModel.
                // ObserverCleanup receives that same owner and observer.
                lifecycleOwner.lifecycle.addObserver(observer)
                ObserverCleanup(lifecycleOwner, observer, 0)
            }

            3 -> {
                // A fresh reference object is created per setup and given to both the observer and
                // the cleanup result, so both work on the same instance.
                val effectRef = kotlin.jvm.internal.c0_2()
                val effectScope = stateHolder as OwnerEffectScope
                val effect = extra as (Any?) -> Any?
                val observer = androidx.core.view.q_2(effectScope, effectRef, effect, 1)
                val lifecycleOwner = viewModel as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposableCleanup(lifecycleOwner, observer, effectRef, 0)
            }

            // Same as case 3, but for an ObserverEffectScope, with observer variant 2 and cleanup
            // variant 1.
            4 -> {
                val effectRef = kotlin.jvm.internal.c0_2()
                val effectScope = stateHolder as ObserverEffectScope
                val effect = extra as (Any?) -> Any?
                val observer = androidx.core.view.q_2(effectScope, effectRef, effect, 2)
                val lifecycleOwner = viewModel as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                DisposableCleanup(lifecycleOwner, observer, effectRef, 1)
            }

            else -> {
                // Reached through the untyped call for index 9; all three slots must then be
                // MediaPlayers.
                val player = stateHolder as MediaPlayer
                val player1 = viewModel as MediaPlayer
                val player2 = extra as MediaPlayer
                DisposableCleanup(player, player1, player2, 2)
            }
        }
    }

    /**
     * Any index not listed, such as 12 or higher, is treated as a completion handler taking a
     * nullable Throwable.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> invoke(p1 as DisposableEffectScope)

            1 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            2 -> invoke(p1 as DisposableEffectScope)

            3 -> invoke(p1 as DisposableEffectScope)

            4 -> invoke(p1 as DisposableEffectScope)

            // Cases 5 (CashOut) and 6 (PlaceBlackjackBet) are the game hub calls of GameHubClient,
            // which makes them.

            7 -> {
                invoke(p1 as LazyListScope)
                Unit
            }

            8 -> {
                invoke(p1 as LazyListScope)
                Unit
            }

            9 -> invoke(p1 as DisposableEffectScope)

            10 -> {
                invoke(p1 as LazyListScope)
                Unit
            }

            11 -> {
                invoke(p1 as Throwable?)
                Unit
            }

            else -> {
                invoke(p1 as Throwable?)
                Unit
            }
        }
    }

    /**
     * Indices 7 and 8 build the balance and history lists. Any other index, reached as 10 through
     * the router, builds the bet card list.
     */
    fun invoke(scope: LazyListScope) {
        when (caseIndex) {
            7 -> {
                val colors = stateHolder as CasinoColors
                val state = viewModel as State<*>
                // Balance list order is the summary, the assets header, an optional description
                // when the UI state carries a message, then one row per asset.
                scope.item(content = composableLambdaInstance(-468557633, true, BalanceSummaryItem(colors, state)) as @Composable LazyItemScope.() -> Unit)
                scope.item(content = composableLambdaInstance(-2126892362, true, YourAssetsHeader(colors)) as @Composable LazyItemScope.() -> Unit)
                val stability = BalanceViewModel.stability
                if ((state.value as BalanceUiState).message != null) {
                    scope.item(content = composableLambdaInstance(289751514, true, AssetDescriptionItem(colors, state)) as @Composable LazyItemScope.() -> Unit)
                }
                val list = Asset.Companion.all()
                val keyMapper = ItemNameMapper.key
                val itemAction = extra as (Any?) -> Any?
                val contentTypeMapper = ItemNameMapper.contentType
                // Two ItemKeyFunction variants over the same asset list give each row's key and
                // content type from its index. For example, with three assets they are asked for
                // indices 0 to 2.
                scope.items(list.size, ItemKeyFunction(keyMapper, list, 0) as (Int) -> Any, ItemKeyFunction(contentTypeMapper, list, 1) as (Int) -> Any?, composableLambdaInstance(-632812321, true, AssetRowItem(list, itemAction, state)) as @Composable LazyItemScope.(Int) -> Unit)
            }

            8 -> {
                val colors = stateHolder as CasinoColors
                val state = viewModel as State<*>
                scope.item(content = composableLambdaInstance(617385698, true, HistoryTitleItem(colors, state, extra as HistoryViewModel)) as @Composable LazyItemScope.() -> Unit)
                val stability = HistoryScreenState.stability
                val content: Any
                val groupKey: Int
                // Exactly one state item follows the title, checked in this order: loading, then
                // error, then items. For example, loading true with a non-null error still shows
                // only the loading indicator.
                if ((state.value as HistoryUiState).loading) {
                    content = LoadingIndicatorItem(colors)
                    groupKey = -1221196355
                } else if ((state.value as HistoryUiState).error != null) {
                    content = HistoryErrorItem(colors, state)
                    groupKey = 907443174
                } else {
                    if (!(state.value as HistoryUiState).items.isEmpty()) {
                        val items = (state.value as HistoryUiState).items
                        val keyGetter = FieldGetter.key
                        val contentTypeGetter = FieldGetter.contentType
                        // Non-empty items become an indexed list, and the return skips the single
                        // trailing item added below.
                        scope.items(items.size, ItemKeyFunction(keyGetter, items, 13) as (Int) -> Any, ItemKeyFunction(contentTypeGetter, items, 14) as (Int) -> Any?, composableLambdaInstance(-632812321, true, HistoryItemsContent(colors, items)) as @Composable LazyItemScope.(Int) -> Unit)
                        return
                    }
                    content = HistoryEmptyItem(colors)
                    groupKey = -696560699
                }
                // Each branch supplies its own groupKey along with its content, and exactly one
                // item is added with them.
                scope.item(content = composableLambdaInstance(groupKey, true, content) as @Composable LazyItemScope.() -> Unit)
            }

            else -> {
                val list = stateHolder as List<*>
                val colors = viewModel as CasinoColors
                val slotState = extra as SlotUiState
                val contentTypeSelector = SlotResultSelector.contentType
                // A null key means items are keyed by position. The content type comes from
                // IndexedCallback variant 1.
                scope.items(list.size, null, IndexedCallback(contentTypeSelector, list, 1) as (Int) -> Any?, composableLambdaInstance(-632812321, true, BetCardItem(list, colors, slotState)) as @Composable LazyItemScope.(Int) -> Unit)
            }
        }
    }

    fun invoke(error: Throwable?) {
        when (caseIndex) {
            1 -> {
                // The stored block runs with the error before the channel is closed.
                val block = stateHolder as (Any?) -> Any?

                block.invoke(error)
                val channelHolder = viewModel as ChannelHolder

                var existingScope = true

                (channelHolder.channel as ResultChannel).close(error)

                // Hand every element still queued to the abandon callback.
                do {
                    var currentJob = (channelHolder.channel as ResultChannel).receive()

                    // A ClosedState counts as no element and ends the loop. For example, two
                    // queued jobs followed by ClosedState give two onAbandon calls with the same
                    // error.
                    if (currentJob is ClosedState) {
                        currentJob = null
                    }

                    if (currentJob == null) {
                        existingScope = true
                    } else {
                        val onAbandon = extra as (Any?, Any?) -> Any?

                        onAbandon.invoke(
                            currentJob,
                            error,
                        )
                        existingScope = false
                    }
                } while (!existingScope)
            }

            11 -> {
                // Nothing happens when stateHolder is the AvailableState marker.
                if (stateHolder !== AvailableState.marker) {
                    val callback = (viewModel as HubHolder).callback
                    val callbackIterator = extra

                    androidx.compose.material3.b_2.D(callbackIterator)

                    throw NullPointerException()
                }
            }

            else -> {
                val callback = stateHolder as (Any?) -> Any?

                val context = extra as CoroutineContext

                // callCatching receives the callback, the value in viewModel and null. A non-null
                // result is passed with the stored CoroutineContext to ExceptionHandling.handle; a
                // null result ends the handler.
                val expedited = ElementCallbacks.callCatching(
                    callback,
                    viewModel,
                    null,
                )

                if (expedited != null) {
                    ExceptionHandling.handle(context, expedited)
                }
            }
        }
    }
}
