/*
 * Marks the balance as loading and clears the connecting flag and any error, and only then starts
 * a new session.
 */
package crash.ui

import com.soldedor.android.feature.crash.CrashViewModel
import kotlinx.coroutines.flow.update

internal suspend fun ResetSessionAction(viewModel: CrashViewModel) {
    viewModel._state.update { it.copy(
        isConnecting = false,
        isLoadingBalance = true,
        error = null
    )}
    viewModel.startSession()
}
