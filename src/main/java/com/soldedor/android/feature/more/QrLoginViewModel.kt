/*
 * Holds the state of a QR sign-in confirmation: confirmQr runs the confirmation for a scanned
 * payload in the view model's coroutine scope, and dismiss puts the state back to idle.
 */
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
import app.pincode.QrLoginAction
import feature.more.IdleState
import feature.more.QrLoginState

@HiltViewModel
class QrLoginViewModel @Inject constructor(
    internal val confirmQrLogin: AuthRequestUseCase
) : ViewModel() {

    internal val _state: MutableStateFlow<QrLoginState> = MutableStateFlow(IdleState.INSTANCE)
    val state: StateFlow<QrLoginState> = _state.asStateFlow()

    fun confirmQr(payload: DeviceRegistrationDto) {
        // This runs in viewModelScope, so the work is cancelled when the view model is cleared,
        // and the action receives this instance together with the payload.
        viewModelScope.launch {
            // Processing while the call runs, then Success or the kind of failure (expired,
            // already used, sign-in required, other) the screen explains.
            QrLoginAction(this@QrLoginViewModel, payload)()
        }
    }

    fun dismiss() {
        // Resets to idle without cancelling a confirmation that is still in flight.
        _state.value = IdleState.INSTANCE
    }
}
