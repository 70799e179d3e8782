/*
 * Sets connecting and clears any error, then calls startSession directly without fetching account
 * info first.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun RestartSessionEffect(viewModel: DiceViewModel) {
    viewModel._state.update { prev ->
        prev.copy(connecting = true, error = null)
    }
    viewModel.startSession()
}
