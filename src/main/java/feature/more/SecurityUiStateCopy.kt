package feature.more

import app.model.Session

/**
 * The copy the Security view model calls with named arguments. SecurityUiState is a Java class,
 * so the new state is built through its constructor; each argument defaults to the current value.
 */
fun SecurityUiState.copy(
    sessions: List<Session> = this.sessions,
    isLoading: Boolean = this.isLoading,
    error: String? = this.error,
    confirmSessionId: String? = this.confirmSessionId,
): SecurityUiState = SecurityUiState(sessions, isLoading, error, confirmSessionId)
