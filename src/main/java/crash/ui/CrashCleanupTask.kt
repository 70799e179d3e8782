/*
 * After a game, leaves the crash round and ends the session, but only while the repository reports
 * Connected. Leaving needs a non-null session and uses currency; ending needs roundIdArg. The two
 * steps are independent and Result failures are ignored, so a failed leave still lets endSession
 * run.
 */
package crash.ui

import app.i18n.AppLog
import app.model.ConnectionState
import app.model.CrashRound
import app.model.Currency
import com.soldedor.android.feature.crash.CrashViewModel

/**
 * 游戏结束后的清理任务协程。
 */
suspend fun crashCleanupTask(
    viewModel: CrashViewModel,
    session: CrashRound?,
    currency: Currency,
    roundIdArg: String?
) {
    // Any exception thrown during cleanup is swallowed
    runCatching {
        // When not connected, nothing is sent; the current state is logged instead.
        if (viewModel.gameRepository.connectionStateFlow.value != ConnectionState.Connected) {
            AppLog.logTagged("CrashViewModel", "Skipping cleanup: not connected (connectionState=${viewModel.gameRepository.connectionStateFlow.value})")
            return@runCatching
        }

        if (session != null) {
            val crashRoundResult = viewModel.gameRepository.leaveCrashRound(currency)
            crashRoundResult.onFailure {
                // Ignore cleanup errors
            }
        }

        if (roundIdArg != null) {
            val endSessionResult = viewModel.gameRepository.endSession(roundIdArg)
            endSessionResult.onFailure {
                // Ignore cleanup errors
            }
        }
    }
}
