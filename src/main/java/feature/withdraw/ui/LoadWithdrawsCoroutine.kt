/*
 * Loads withdrawals in the view model's scope by calling listWithdraws with 50. It writes either
 * the list or an error message into the shared state flow.
 */
package feature.withdraw.ui

import androidx.lifecycle.viewModelScope
import com.soldedor.android.feature.withdraw.WithdrawViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun WithdrawViewModel.loadWithdraws() {
    viewModelScope.launch {
        // Clears any earlier error first so a stale message isn't shown while loading.
        _state.update { it.copy(isLoading = true, error = null) }
        listWithdraws(50)
            .onSuccess { list ->
                _state.update { it.copy(isLoading = false, withdraws = list) }
            }
            .onFailure { e ->
                _state.update {
                    // On failure the list is emptied rather than kept, and the exception's message
                    // is used when it has one.
                    it.copy(
                        isLoading = false,
                        withdraws = emptyList(),
                        error = e.message ?: "Failed to load withdrawals"
                    )
                }
            }
    }
}
