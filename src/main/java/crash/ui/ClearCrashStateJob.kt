/*
 * Tears down crash play: ends the open session if there is one, leaves the round for the stored
 * currency, then clears session and round and resets the multiplier to one.
 */
package crash.ui

import java.math.BigDecimal

import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

suspend fun clearCrashStateJob(viewModel: CrashViewModel) {
    val sessionId = viewModel._state.value.sessionId
    val currency = viewModel._state.value.currency
    if (sessionId != null) {
        viewModel.gameRepository.endSession(sessionId)
    }
    viewModel.gameRepository.leaveCrashRound(currency)
    viewModel._state.update { it.copy(sessionId = null, currentRound = null, currentMultiplier = BigDecimal.ONE) }
}
