/*
 * Submits a withdrawal of the given amount for the asset and address taken from a state snapshot,
 * marking shared state as submitting first and clearing that flag when the call returns.
 */
package feature.withdraw.ui

import com.soldedor.android.feature.withdraw.WithdrawViewModel
import kotlinx.coroutines.flow.update
import app.model.WithdrawRequest
import java.math.BigDecimal

internal class SubmitWithdrawAction(private val viewModel: WithdrawViewModel, private val state: WithdrawUiState, private val amount: BigDecimal) {
    suspend operator fun invoke() {
        viewModel._state.update { current ->
            current.copy(isSubmitting = true, errorMessage = null)
        }
        // Asset and address come from the state passed in at construction, not from the latest
        // shared state, so edits made after creation are not seen.
        val result = viewModel.submitWithdraw.saveModel(request = WithdrawRequest(state.asset, amount, state.address()))
        result.fold(
            onSuccess = { response ->
                viewModel._state.update { current ->
                    current.copy(isSubmitting = false, submitSuccess = true, txId = response.txId)
                }
            },
            onFailure = { e ->
                viewModel._state.update { current ->
                    current.copy(
                        isSubmitting = false,
                        errorMessage = e.message ?: "Failed to submit withdrawal",
                        submitSuccess = false,
                        txId = null
                    )
                }
            }
        )
    }
}
