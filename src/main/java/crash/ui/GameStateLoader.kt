/*
 * Joins the crash round for the currency currently held in the view model's state and writes the
 * outcome into its shared state flow. If the joined round has the reported round id, the report's
 * multiplier is applied; a failed join changes nothing.
 */
package crash.ui

import app.game.hub.GameHubClient
import app.model.ReportInfo
import app.model.CrashRoundStatus
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update
import app.model.copy

internal class GameStateLoader(
    private val viewModel: CrashViewModel,
    private val report: ReportInfo
) {
    suspend fun load() {
        // getOrNull turns a failed join into null, which skips both branches below.
        val round = (viewModel.gameRepository as GameHubClient).joinCrashRound(viewModel._state.value.currency).getOrNull()
        if (round != null && round.roundId == report.roundId) {
            // The reported round is the one just joined: mark it as running with the reported value.
            viewModel._state.update { state ->
                state.copy(
                    currentRound = round.copy(status = CrashRoundStatus.Running, crashPoint = report.multiplier),
                    currentMultiplier = report.multiplier,
                )
            }
            // Returning here keeps the next branch from replacing the reported multiplier with the
            // round's own value.
            return
        }
        if (round != null) {
            viewModel._state.update {
                it.copy(
                    currentRound = round,
                    currentMultiplier = round.currentMultiplier
                )
            }
        }
    }
}
