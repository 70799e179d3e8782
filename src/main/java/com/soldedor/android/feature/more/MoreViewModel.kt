package com.soldedor.android.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.LogoutUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.repository.GameRepository
import feature.more.IdleLogoutState
import ui.LoadingLogoutState
import ui.LogoutErrorState
import ui.LogoutLoadedState
import ui.LogoutUiState

@HiltViewModel
class MoreViewModel @Inject constructor(
    private val logout: LogoutUseCase,
    private val gameRepository: GameRepository,
) : ViewModel() {

    private val _state: MutableStateFlow<LogoutUiState> = MutableStateFlow(IdleLogoutState)

    val state: StateFlow<LogoutUiState> = _state.asStateFlow()

    fun performLogout() {
        viewModelScope.launch {
            _state.value = LoadingLogoutState
            // The call yields a result with success and failure branches rather than being wrapped
            // in runCatching, so each branch sets the final state itself.
            logout()
                .onSuccess {
                    _state.value = LogoutLoadedState
                }
                .onFailure {
                    // A failure without a message falls back to fixed text, so the error state
                    // never carries null.
                    _state.value = LogoutErrorState(it.message ?: "Logout failed")
                }
        }
    }

    fun resetState() {
        // This only resets the state; a logout already launched keeps running.
        _state.value = IdleLogoutState
    }
}
