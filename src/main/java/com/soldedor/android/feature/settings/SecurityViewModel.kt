/*
 * Keeps the session-management screen in one state flow: the loaded sessions, a loading flag and
 * the id of the session waiting for confirmation. Sessions load once at construction and again on
 * each loadSessions call. openConfirm and closeConfirm set and clear the pending id. Deleting a
 * session and logging out other devices run their use cases in viewModelScope and leave state
 * unchanged.
 */
package com.soldedor.android.feature.settings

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
import app.pincode.SecurityUiState

@HiltViewModel
class SecurityViewModel @Inject constructor(
    private val loadSessionsUseCase: LoadSessionsUseCase,
    private val deleteSessionUseCase: AuthTextUseCase,
    private val logoutOtherDevicesUseCase: AuthLoadUseCase,
) : ViewModel() {
    /**
     * The list starts empty; the first load clears isLoading whether it succeeds or fails.
     */
    private val _state = MutableStateFlow(SecurityUiState(emptyList(), true, null, null))
    val state: StateFlow<SecurityUiState> = _state.asStateFlow()

    init {
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            loadSessionsUseCase()
                .onSuccess { sessions -> _state.update { it.copy(sessions = sessions, isLoading = false) } }
                .onFailure { _state.update { it.copy(isLoading = false) } }
        }
    }

    fun openConfirm(sessionId: String) {
        _state.update { it.copy(sessionId = sessionId) }
    }

    fun closeConfirm() {
        _state.update { it.copy(sessionId = null) }
    }

    fun deleteSession(sessionId: String) {
        viewModelScope.launch {
            deleteSessionUseCase(sessionId)
        }
    }

    fun logoutOtherDevices() {
        viewModelScope.launch {
            logoutOtherDevicesUseCase()
        }
    }
}
