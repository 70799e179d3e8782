package feature.more

import kotlinx.coroutines.flow.update

internal suspend fun SecurityViewModel.deleteSessionAction(sessionId: String) {
    // Earlier error and success messages are cleared before the delete runs.
    _state.update { it.copy(isLoading = true, error = null, successMessage = null) }
    deleteSessionUseCase.execute(sessionId)
        .onSuccess { loadSessions() }
        .onFailure { error -> _state.update { it.copy(isLoading = false, error = error.message ?: "Failed to delete session") } }
}
