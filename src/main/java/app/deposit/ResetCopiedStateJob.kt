/*
 * Suspends for 2000 ms, then sets isCopied to false in the view model's state; cancellation during
 * the delay skips the reset.
 */
package app.deposit

import com.soldedor.android.feature.deposit.DepositViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

class ResetCopiedStateJob(
    private val viewModel: DepositViewModel
) {
    suspend operator fun invoke() {
        delay(2000)
        viewModel._state.update { it.copy(isCopied = false) }
    }
}
