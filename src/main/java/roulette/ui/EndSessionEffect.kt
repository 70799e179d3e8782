/*
 * Logs, then ends the repository session for sessionId.
 */
package roulette.ui

import app.i18n.AppLog
import com.soldedor.android.feature.roulette.RouletteViewModel

class EndSessionEffect(
    private val sessionId: String?,
    private val viewModel: RouletteViewModel
) {
    suspend operator fun invoke() {
        // A null id skips everything, and failures from logging or endSession are caught and
        // discarded here.
        sessionId?.let { id ->
            runCatching {
                AppLog.logTagged("RouletteViewModel", "Ending session: $id")
                viewModel.gameRepository.endSession(id)
            }
        }
    }
}
