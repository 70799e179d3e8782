/*
 * Holds the session gate state as a StateFlow that starts at loading. In init it launches three
 * coroutines in viewModelScope, each handing this ViewModel to a separate function: one collects
 * session events, one collects token changes and one refreshes the session. The fields are public,
 * so those functions can reach the token store, the refresh use case and the mutable state. All
 * three coroutines are cancelled when the ViewModel is cleared.
 */
package com.soldedor.android.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.RepositoryTextUseCase
import app.flows.ProgressState
import app.flows.TokenStore
import app.nav.SessionGateState
import app.nav.SessionRefreshEffect
import app.nav.StoreCollectEffect
import app.nav.TokenStateCollector
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class SessionGateViewModel @Inject constructor(
    @JvmField val tokenStore: TokenStore,
    val refreshSession: RepositoryTextUseCase,
    sessionEvents: ProgressState,
) : ViewModel() {

    /**
     * Public and mutable, unlike state, so code outside this class can change the gate; readers
     * should use state.
     */
    @JvmField val _state = MutableStateFlow<SessionGateState>(SessionGateState.loading)
    val state: StateFlow<SessionGateState> = _state.asStateFlow()

    init {
        // The two observers are launched before bootstrap, in this order.
        observeSessionEvents(sessionEvents)
        observeTokenChanges()
        bootstrap()
    }

    private fun observeSessionEvents(sessionEvents: ProgressState) {
        viewModelScope.launch {
            StoreCollectEffect(sessionEvents, this@SessionGateViewModel)
        }
    }

    private fun bootstrap() {
        viewModelScope.launch {
            SessionRefreshEffect(this@SessionGateViewModel)
        }
    }

    private fun observeTokenChanges() {
        viewModelScope.launch {
            TokenStateCollector(this@SessionGateViewModel)
        }
    }
}
