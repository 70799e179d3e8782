/*
 * Shows the home balance. Each refresh, including the one from init, cancels the previous
 * StaleBalanceResetter job and then resets the state flags. It then launches a new
 * StaleBalanceResetter, which is kept in staleBalanceJob, and a separate BalanceLoader; both
 * receive this view model.
 */
package com.soldedor.android.feature.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AllItemsLoader
import app.home.ui.BalanceLoader
import app.home.ui.HomeUiState
import app.home.ui.StaleBalanceResetter
import dagger.hilt.android.lifecycle.HiltViewModel
import java.math.BigDecimal
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    internal val loadBalance: AllItemsLoader
) : ViewModel() {

    internal val _state = MutableStateFlow(HomeUiState(false, BigDecimal.ZERO, null))
    val state: StateFlow<HomeUiState> = _state.asStateFlow()
    internal var staleBalanceJob: Job? = null

    init {
        refresh()
    }

    fun refresh() {
        // Cancelling first keeps at most one resetter alive across repeated refreshes.
        // BalanceLoader coroutines are not tracked and are never cancelled here.
        staleBalanceJob?.cancel()
        // Clears the stale (loading) flag and error before loading, so an old error is not shown
        // during the new load.
        _state.update { it.copy(isLoading = false, error = null) }

        staleBalanceJob = viewModelScope.launch { StaleBalanceResetter(this@HomeViewModel).run() }
        viewModelScope.launch { BalanceLoader(this@HomeViewModel).load() }
    }

}
