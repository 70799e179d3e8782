/*
 * Holds a state flow that starts at IdleState and that dismiss sets back to IdleState, and
 * forwards a scanned DeviceRegistrationDto to the injected use case. The use case's result is not
 * written into state.
 */
package com.soldedor.android.feature.settings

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
import app.pincode.IdleState

@HiltViewModel
class QrLoginViewModel @Inject constructor(
    private val confirmQrLogin: AuthRequestUseCase,
) : ViewModel() {
    private val _state = MutableStateFlow<IdleState>(IdleState)
    val state: StateFlow<IdleState> = _state.asStateFlow()

    fun confirmQr(payload: DeviceRegistrationDto) {
        viewModelScope.launch {
            // Runs in viewModelScope, so a confirmation still in flight is cancelled when the view
            // model is cleared.
            confirmQrLogin(payload)
        }
    }

    fun dismiss() {
        _state.value = IdleState
    }
}
