/*
 * Places the current bet through the repository and mirrors the outcome into the view model state.
 * It marks a bet as in progress. On success it stores the new balance, the round with the server's
 * round id and hasBet, then starts a separate round refresh. On failure it clears the in-progress
 * flag and stores a readable error. Request values and the round come from the uiState snapshot
 * given at construction, not from state read at run time.
 */
package crash.ui

import androidx.lifecycle.viewModelScope
import app.util.ExceptionUtils
import app.i18n.AppLog
import app.model.copy
import app.model.CrashRound
import app.model.CrashRoundStatus
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.math.BigDecimal

internal class PlaceBetSuspend(
    private val viewModel: CrashViewModel,
    private val uiState: CrashUiState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Clearing error here drops any message left from an earlier attempt.
        viewModel._state.update { it.copy(isPlacingBet = true, error = null) }
        // sessionId must be non-null in the snapshot, or the !! throws before any request is sent.
        val result = viewModel.gameRepository.placeCrashBet(
            sessionId = uiState.sessionId!!,
            amount = uiState.betAmount,
        )
        result
            .onSuccess { betResponse ->
                AppLog.logTagged(
                    "CrashViewModel",
                    "\u2705 Bet placed successfully: roundId=${betResponse.roundId}, newBalance=${betResponse.newBalance}",
                )
                // Without a current round, a waiting round is created for the new bet
                val updatedRound =
                    uiState.currentRound?.copy(
                        roundId = betResponse.roundId,
                    ) ?: CrashRound(
                        betResponse.roundId,
                        0,
                        uiState.currency.name,
                        BigDecimal.ONE,
                        CrashRoundStatus.Waiting,
                        betResponse.serverSeedHash,
                    )

                // isLoadingBalance is cleared because the response already carries the new
                // balance.
                viewModel._state.update {
                    it.copy(
                        balance = betResponse.newBalance,
                        isLoadingBalance = false,
                        currentRound = updatedRound,
                        hasBet = true,
                        isPlacingBet = false,
                    )
                }

                // The refresh after this log runs in its own coroutine on viewModelScope, so this
                // call returns without waiting for it.
                AppLog.logTagged(
                    "CrashViewModel",
                    "\u2705 State updated after bet: roundId=${updatedRound.roundId}, hasBet=true",
                )

                // Fetch the latest round state from the repository
                viewModel.viewModelScope.launch(block = FetchGameStateLambda(viewModel, uiState))
            }.onFailure { e ->
                val errorMessage = ExceptionUtils.toMessage(e)
                // The round and hasBet keep their previous values, and the message comes from
                // ExceptionUtils.toMessage.
                viewModel._state.update {
                    it.copy(
                        isPlacingBet = false,
                        error = errorMessage,
                    )
                }
            }
    }
}
