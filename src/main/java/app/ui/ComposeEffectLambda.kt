/*
 * Holds several unrelated lambda bodies behind one class, where caseIndex and five untyped slots
 * decide the work. Case 0 is a DisposableEffect that registers an activity-result entry under a
 * key, replays any result that arrived earlier and installs a launcher on the holder. Case 1 wraps
 * five MediaPlayers in SoundPlayers. Any other index fills a LazyListScope with settings rows.
 * Slots are cast per case, so a mismatched argument fails with ClassCastException.
 */
package app.ui

import android.content.Context
import android.media.MediaPlayer
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import blackjack.ui.SoundPlayers
import app.holder.ResultContract
import feature.more.ExtraSettingsItem
import feature.more.PreferencesHeaderItem
import feature.more.SettingsCardItem
import feature.more.SettingsUiState
import result.ActivityResultRegistryHolder
import result.RegistryLauncher
import result.ResultEntry
import theme.CasinoColors

// Shared lambda body; caseIndex selects the effect or list content that runs.
class ComposeEffectLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Builds the settings-list case. Arguments are reordered so first holds colors; second, third
     * and fourth hold the mutable state, other state and context; fifth holds the UI state.
     * caseIndex is fixed at 2.
     */
    constructor(
        colors: CasinoColors,
        state: State<*>,
        mutableState: MutableState<*>,
        otherState: State<*>,
        context: Context,
    ) : this(colors, mutableState, otherState, context, state, 2)

    /**
     * Only index 0 does registration. Every other index, including 1, reaches the else branch, so
     * those five slots must hold MediaPlayer instances.
     */
    operator fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        return when (caseIndex) {
            0 -> {
                val callbackHandlerHolder = first as AddressBookDialogContentHolder
                val activityResultRegistry = second as ActivityResultRegistryHolder
                val key = third as String
                val contract = fourth as ResultContract
                val currentOnResult = fifth as State<*>

                val localCallback = OnResultCallback(currentOnResult, 0)
                activityResultRegistry.kind(key)

                activityResultRegistry.target[key] = ResultEntry(contract, localCallback)

                // Deliver a result that arrived before this registration.
                val pendingResults = activityResultRegistry.pending
                // The value is removed before the callback runs, so a later registration under the
                // same key cannot deliver it a second time.
                if (pendingResults.containsKey(key)) {
                    val pendingValue = pendingResults[key]
                    pendingResults.remove(key)
                    localCallback.onResult(pendingValue)
                }

                val pendingResultBundle = activityResultRegistry.bundle
                // This is a second source of early results. A stored ActivityResult is removed
                // first, then turned into the callback's value by the contract's parseResult using
                // its result code and data.
                val pendingResult = pendingResultBundle.getParcelable<ActivityResult>(key)
                if (pendingResult != null) {
                    pendingResultBundle.remove(key)
                    localCallback.onResult(
                        contract.parseResult(
                            pendingResult.resultCode,
                            pendingResult.data,
                        ),
                    )
                }

                // The holder's launcher is replaced on every registration, so later launches
                // through the holder use this key and contract.
                callbackHandlerHolder.launcher =
                    RegistryLauncher(
                        activityResultRegistry,
                        key,
                        contract,
                        1,
                    )

                DisposeAction(callbackHandlerHolder, 0)
            }

            else -> {
                val mainPlayer = first as MediaPlayer
                val registerPlayer = second as MediaPlayer
                val recyclePlayer = third as MediaPlayer
                val redCardPlayer = fourth as MediaPlayer
                val blackCardPlayer = fifth as MediaPlayer

                SoundPlayers(
                    mainPlayer,
                    registerPlayer,
                    recyclePlayer,
                    redCardPlayer,
                    blackCardPlayer,
                )
            }
        }
    }

    /**
     * Routes the untyped call. Indices 0 and 1 both go to the effect overload; anything else
     * treats the argument as a LazyListScope.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> return invoke(p1 as DisposableEffectScope)

            1 -> return invoke(p1 as DisposableEffectScope)

            else -> {
                val scope = p1 as LazyListScope
                val colors = first as CasinoColors
                scope.item(content = composableLambdaInstance(-1768381077, true, PreferencesHeaderItem(colors)) as @Composable LazyItemScope.() -> Unit)
                val uiState = fifth as State<*>
                scope.item(content = composableLambdaInstance(-516903468, true, SettingsCardItem(colors, uiState, second as MutableState<*>, third as State<*>, fourth as Context)) as @Composable LazyItemScope.() -> Unit)
                // The extra item depends on showExtraItem as read when this list body runs. When
                // it is false, the list has just the header and the settings card.
                if ((uiState.value as SettingsUiState).showExtraItem) {
                    scope.item(content = composableLambdaInstance(-1656974032, true, ExtraSettingsItem(colors)) as @Composable LazyItemScope.() -> Unit)
                }
                return Unit
            }
        }
    }
}
