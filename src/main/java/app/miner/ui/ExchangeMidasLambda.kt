/*
 * Runs one MIDAS-to-XMID exchange through the view model's repository and writes the outcome into
 * its UI state. A successful result whose success flag is set stores the new coin balance, closes
 * the dialog and posts a formatted message. A false success flag and a failed call both post the
 * same failure message and leave the dialog as it was. The caller must invoke it from a coroutine,
 * since the repository call suspends.
 */
package app.miner.ui

import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import java.math.BigDecimal
import java.util.UUID
import kotlinx.coroutines.flow.update
import app.context.AppContextHolder

class ExchangeMidasLambda(
    private val viewModel: MinerViewModel,
    private val amount: BigDecimal
) {
    suspend operator fun invoke() {
        // A new random id is made on every invocation, so two taps with the same amount send two
        // different request ids.
        val requestId = UUID.randomUUID().toString()
        val result = viewModel.gameRepository.exchangeMidasToXmid(requestId, amount)

        result.onSuccess { exchangeResult ->
            if (exchangeResult.success) {
                // Store the returned coin balance and close the dialog
                viewModel._state.update { adjustments ->
                    adjustments.copy(
                        gameState = adjustments.gameState.copy(coins = exchangeResult.newMidasBalance.toInt()),
                        showExchangeDialog = false
                    )
                }
                // The success message goes through the error field, formatted with the requested
                // amount and the XMID amount the result reports.
                viewModel._state.update { minerUiState ->
                    minerUiState.copy(
                        error = AppContextHolder.localizedContext(viewModel.context).getString(
                            R.string.miner_exchange_success,
                            amount.toPlainString(),
                            exchangeResult.xmidAmount.toPlainString()
                        )
                    )
                }
            } else {
                // The call returned, but the result's success flag is false.
                viewModel._state.update {
                    it.copy(error = AppContextHolder.localizedContext(viewModel.context).getString(R.string.miner_error_exchange_failed))
                }
            }
        }.onFailure {
            // The repository call itself failed, so the same message is shown as when the flag is
            // false.
            viewModel._state.update {
                it.copy(error = AppContextHolder.localizedContext(viewModel.context).getString(R.string.miner_error_exchange_failed))
            }
        }
    }
}
