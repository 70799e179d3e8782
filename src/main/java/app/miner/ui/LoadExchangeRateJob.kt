/*
 * Fetches the exchange rate from the view model's game repository and writes the outcome into its
 * state flow: either the exchange dialog opens with the rate, or an error message is set.
 */
package app.miner.ui

import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import app.context.AppContextHolder
import kotlinx.coroutines.flow.update

suspend fun loadExchangeRate(vm: MinerViewModel) {
        vm.gameRepository.getMidasExchangeRate()
            .onSuccess { rate ->
                vm._state.update { it.copy(showExchangeDialog = true, exchangeRate = rate) }
            }
            .onFailure {
                // On failure, showExchangeDialog and exchangeRate are left as they were.
                val ctx = AppContextHolder.localizedContext(vm.context)
                vm._state.update { it.copy(error = ctx.getString(R.string.miner_error_exchange_rate_failed)) }
            }
    }
