package com.soldedor.android.feature.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthRequestUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.model.DeviceRegistrationDto
import ui.ErrorState
import ui.IdleState
import ui.LoadedState
import ui.LoadingState
import ui.QrLoginUiState

@HiltViewModel
class QrLoginViewModel @Inject constructor(
    private val confirmQrLogin: AuthRequestUseCase
) : ViewModel() {

    private val _state: MutableStateFlow<QrLoginUiState> = MutableStateFlow(IdleState)
    val state: StateFlow<QrLoginUiState> = _state.asStateFlow()

    /**
     * Each call launches a new request, so a repeated confirm sends the payload again.
     */
    fun confirmQr(payload: DeviceRegistrationDto) {
        viewModelScope.launch {
            _state.value = LoadingState
            // Any exception from the use case ends in ErrorState, which holds the throwable
            // itself.
            runCatching { confirmQrLogin(payload) }
                .onSuccess { _state.value = LoadedState }
                .onFailure { _state.value = ErrorState(it) }
        }
    }

    fun dismiss() {
        // A confirmation still in flight can overwrite this idle state when it finishes.
        _state.value = IdleState
    }
}
