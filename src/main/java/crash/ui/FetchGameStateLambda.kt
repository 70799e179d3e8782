/*
 * Joins the crash round for the snapshot's currency and, on success, copies the returned round and
 * its multiplier into the view model state.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class FetchGameStateLambda(
    private val viewModel: CrashViewModel,
    private val uiState: CrashUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = viewModel.gameRepository.joinCrashRound(currency = uiState.currency)
        // A failed join leaves the state untouched.
        result.getOrNull()?.let { round ->
            viewModel._state.update {
                it.copy(
                    currentRound = round,
                    currentMultiplier = round.currentMultiplier,
                )
            }
        }
    }
}
