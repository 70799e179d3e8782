/*
 * Marks the security screen as loading, deletes the session, then reloads sessions on success or
 * stops loading and stores the error message, with a fixed fallback text.
 */
package feature.more

import com.soldedor.android.feature.more.SecurityViewModel
import kotlinx.coroutines.flow.update

internal suspend fun SecurityViewModel.deleteSessionAction(sessionId: String) {
    // The earlier error is cleared before the delete runs.
    _state.update { it.copy(isLoading = true, error = null) }
    deleteSessionUseCase(sessionId)
        .onSuccess { loadSessions() }
        .onFailure { error -> _state.update { it.copy(isLoading = false, error = error.message ?: "Failed to delete session") } }
}
