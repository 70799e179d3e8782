/*
 * Switches the crash game session to another currency through the view model's repository and
 * writes the result into the view model's state flow. A successful switch, or a session rebuilt
 * after a "session not active" failure, replaces balance, currency and session id. It then joins a
 * crash round, but only if the state still holds the requested currency. Other failures either
 * just close the set-default-currency dialog or store an error message. ensureActive checks after
 * each suspending call stop a cancelled job from touching state.
 */
package crash.ui

import app.i18n.AppLog
import app.model.Currency
import app.model.GameType
import app.util.ExceptionUtils
import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update

internal suspend fun SwitchCurrencyJob(
    scope: CoroutineScope,
    currency: Currency,
    viewModel: CrashViewModel,
    gameId: String
) {
    val repository = viewModel.gameRepository
    val stateRef = viewModel._state
    // ensureActive throws CancellationException once the scope is cancelled. The catch at the end
    // swallows it, so a cancelled switch returns normally without writing state.
    try {
        scope.ensureActive()
        AppLog.logTaggedSecondary("CrashViewModel", "🔄 Sending switchCurrency request: $currency")
        val result = repository.switchCurrency(gameId, currency)
        // Every state write goes through update, which applies the copy atomically to the latest
        // value instead of overwriting concurrent changes.
        result.fold(
            onSuccess = { session ->
                scope.ensureActive()
                AppLog.logTaggedSecondary("CrashViewModel", "✅ switchCurrency successful: ${session.currency}")
                stateRef.update { state ->
                    state.copy(
                        balance = session.balance,
                        currency = session.currency,
                        sessionId = session.sessionId,
                        error = null,
                        showSetDefaultCurrencyDialog = null
                    )
                }
                if (stateRef.value.currency == currency) {
                    // This check runs after the update. If the session came back in a different
                    // currency than requested, or state changed in between, no round is joined.
                    viewModel.joinCrashRound(currency = currency)
                } else {
                    AppLog.logTagged(
                        "CrashViewModel",
                        "🔄 Currency changed during switchCurrency, skipping joinCrashRound for $currency"
                    )
                }
            },
            onFailure = { error ->
                scope.ensureActive()
                val errorMessage = ExceptionUtils.toMessage(error)
                val isSessionNotActive = errorMessage.contains("Session is not active", ignoreCase = true)

                if (isSessionNotActive) {
                    // The match ignores case and is tested before "cancelled", so a message
                    // containing both phrases takes this recovery path.
                    AppLog.logTagged(
                        "CrashViewModel",
                        "🔄 switchCurrency: Session not active, creating new session for $currency"
                    )
                    // Recovery creates a fresh public, ranked session. A failure here only records
                    // the error.
                    repository.startSession(
                        gameType = GameType.Crash,
                        currency = currency,
                        isPublic = true,
                        isRanked = true
                    ).fold(
                        onSuccess = { newSession ->
                            scope.ensureActive()
                            AppLog.logTaggedSecondary(
                                "CrashViewModel",
                                "✅ Created new session after switchCurrency failure: ${newSession.sessionId}, currency: ${newSession.currency}"
                            )
                            stateRef.update { state ->
                                state.copy(
                                    balance = newSession.balance,
                                    currency = newSession.currency,
                                    sessionId = newSession.sessionId,
                                    error = null,
                                    showSetDefaultCurrencyDialog = null
                                )
                            }
                            if (stateRef.value.currency == currency) {
                                viewModel.joinCrashRound(currency = currency)
                            }
                        },
                        onFailure = { sessionError ->
                            stateRef.update { state ->
                                state.copy(error = ExceptionUtils.toMessage(sessionError))
                            }
                        }
                    )
                } else if (errorMessage.contains("cancelled", ignoreCase = true)) {
                    // A cancelled request only closes the dialog, and only while state still shows
                    // the requested currency; otherwise state is left as it is.
                    stateRef.update { state ->
                        if (state.currency == currency) state.copy(showSetDefaultCurrencyDialog = null) else state
                    }
                } else {
                    // Any other failure stores its message for display and closes the dialog.
                    stateRef.update { state ->
                        state.copy(error = errorMessage, showSetDefaultCurrencyDialog = null)
                    }
                }
            }
        )
    } catch (e: kotlinx.coroutines.CancellationException) {
        // Coroutine was cancelled - ignore
    }
}
