/*
 * Drives a logout button: performLogout moves the exposed state from idle to logging out, and then
 * to success or to an error that carries a message. resetState returns it to idle. The screen
 * observes state, while the mutable flow stays writable inside the module.
 */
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
import feature.more.LoggingOutState
import feature.more.LogoutErrorState
import feature.more.LogoutSuccessState
import feature.more.LogoutUiState

@HiltViewModel
class MoreViewModel @Inject constructor(
    internal val logout: LogoutUseCase,
    internal val gameRepository: GameRepository,
) : ViewModel() {

    internal val _state: MutableStateFlow<LogoutUiState> = MutableStateFlow(IdleLogoutState.INSTANCE)

    val state: StateFlow<LogoutUiState> = _state.asStateFlow()

    fun performLogout() {
        viewModelScope.launch {
            _state.value = LoggingOutState.INSTANCE
            logout()
                .onSuccess {
                    _state.value = LogoutSuccessState.INSTANCE
                }
                .onFailure {
                    // A failure without a message still yields an error state, using the fixed
                    // text so the screen always has something to show.
                    _state.value = LogoutErrorState(it.message ?: "Logout failed")
                }
        }
    }

    fun resetState() {
        _state.value = IdleLogoutState.INSTANCE
    }
}
