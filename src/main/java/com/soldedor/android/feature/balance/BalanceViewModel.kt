/*
 * Exposes balance state as a read-only StateFlow over a mutable one that starts at fixed initial
 * values (true, an empty list, zero, null). A load is launched as soon as the view model is built,
 * and again on each refresh.
 */
package com.soldedor.android.feature.balance

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AllItemsLoader
import app.balance.BalanceUiState
import app.balance.loadBalances
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class BalanceViewModel @Inject constructor(
    internal val loadBalance: AllItemsLoader
) : ViewModel() {

    internal val _state = MutableStateFlow(BalanceUiState(true, emptyList(), BigDecimal.ZERO, null))
    val state: StateFlow<BalanceUiState> = _state.asStateFlow()

    init {
        refresh()
    }

    /** Reloads every balance; earlier loads are not cancelled. */
    fun refresh() {
        // The launched load is cancelled when the view model is cleared.
        viewModelScope.launch { loadBalances() }
    }
}
