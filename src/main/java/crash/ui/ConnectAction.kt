/*
 * Connects the crash screen by fetching account info, then either resumes the current session or
 * starts a new one, recording progress and any error message in the view model's shared state.
 */
package crash.ui

import app.i18n.AppLog
import com.soldedor.android.feature.crash.CrashViewModel
import app.util.ExceptionUtils
import kotlinx.coroutines.flow.update

internal suspend fun ConnectAction(
    viewModel: CrashViewModel,
    reconnect: Boolean
) {
    // The error is cleared before the request, so an old failure message is not shown while it
    // runs.
    viewModel._state.update { it.copy(isConnecting = true, error = null) }
    viewModel.gameRepository.getAccountInfo()
        .onSuccess {
            if (reconnect) {
                AppLog.logTagged("CrashViewModel", "✅ [UI] Reconnected, existing session: ${viewModel._state.value.sessionId}")
                viewModel._state.update { it.copy(isConnecting = false, error = null) }
                // A round is joined only when none is held, so reconnecting mid-round keeps the
                // current one.
                if (viewModel._state.value.currentRound == null) {
                    viewModel.joinRound()
                }
            } else {
                // This path does not reset isConnecting itself.
                viewModel.startSession()
            }
        }
        .onFailure { e ->
            val errorMsg = ExceptionUtils.toMessage(e)

            AppLog.logMessage("❌ [UI] Connection failed: $errorMsg")
            viewModel._state.update { it.copy(isConnecting = false, error = errorMsg) }
        }
}
