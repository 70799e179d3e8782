/*
 * Manages the list of signed-in sessions and the actions on it: loading it, deleting one after
 * confirmation, and signing out all other devices. Each action launches a coroutine that sets the
 * loading flag and clears the error, awaits its use case, and then either applies the result or
 * stores the failure's message. openConfirm and closeConfirm only track which session the
 * confirmation prompt is for, and a successful deletion clears it.
 */
package com.soldedor.android.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthLoadUseCase
import app.auth.AuthTextUseCase
import app.auth.LoadSessionsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import feature.more.SecurityUiState
import feature.more.copy

@HiltViewModel
class SecurityViewModel @Inject constructor(
    internal val loadSessionsUseCase: LoadSessionsUseCase,
    internal val deleteSessionUseCase: AuthTextUseCase,
    internal val logoutOtherDevicesUseCase: AuthLoadUseCase,
) : ViewModel() {

    /**
     * Starts with no sessions and with loading on, since init fetches the list immediately.
     */
    internal val _state: MutableStateFlow<SecurityUiState> = MutableStateFlow(
        SecurityUiState(
            emptyList(),
            true,
            null,
            null,
        )
    )
    val state: StateFlow<SecurityUiState> = _state.asStateFlow()

    init {
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            loadSessionsUseCase()
                .onSuccess { sessions ->
                    _state.update { it.copy(isLoading = false, sessions = sessions) }
                }
                .onFailure { e ->
                    _state.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun deleteSession(sessionId: String) {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            deleteSessionUseCase(sessionId)
                .onSuccess {
                    // Removes the deleted id from the current list instead of reloading it. On
                    // failure the confirm id is left set, so the prompt can stay open.
                    _state.update {
                        it.copy(
                            isLoading = false,
                            sessions = it.sessions.filter { s -> s.id != sessionId },
                            confirmSessionId = null,
                        )
                    }
                }
                .onFailure { e ->
                    _state.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun logoutOtherDevices() {
        viewModelScope.launch {
            _state.update { it.copy(isLoading = true, error = null) }
            logoutOtherDevicesUseCase()
                .onSuccess {
                    _state.update { it.copy(isLoading = false) }
                    // Reloads from the server because the success value is not used to update the
                    // list. loadSessions turns loading back on right after this update clears it.
                    loadSessions()
                }
                .onFailure { e ->
                    _state.update { it.copy(isLoading = false, error = e.message) }
                }
        }
    }

    fun openConfirm(sessionId: String) {
        _state.update { it.copy(confirmSessionId = sessionId) }
    }

    fun closeConfirm() {
        _state.update { it.copy(confirmSessionId = null) }
    }
}
