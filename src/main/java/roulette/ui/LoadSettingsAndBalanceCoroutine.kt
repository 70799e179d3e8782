package roulette.ui

import com.soldedor.android.feature.roulette.RouletteViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine that loads game settings and then refreshes the crypto balance.
 */
class LoadSettingsAndBalanceCoroutine(private val viewModel: RouletteViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // The balance refresh starts only after loadGameSettings has returned.
        this.viewModel.loadGameSettings()
        this.viewModel.refreshCryptoBalance()
    }
}
