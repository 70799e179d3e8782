/*
 * Flags the state as connecting with no error before calling startSession, so the loading state is
 * set before the session call runs.
 */
package app.dice

import com.soldedor.android.feature.dice.DiceViewModel
import kotlinx.coroutines.flow.update

internal suspend fun StartSessionEffect(viewModel: DiceViewModel) {
    viewModel._state.update { prev ->
        prev.copy(connecting = true, error = null)
    }
    viewModel.startSession()
}
