/*
 * Waits five seconds, then marks the home state as loading without changing its other fields.
 */
package app.home.ui

import com.soldedor.android.feature.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class StaleBalanceResetter(private val viewModel: HomeViewModel) {
    suspend fun run() {
        // If the coroutine is cancelled during this wait, the state is never updated.
        delay(5_000L)
        viewModel._state.update { old -> old.copy(isLoading = true) }
    }
}
