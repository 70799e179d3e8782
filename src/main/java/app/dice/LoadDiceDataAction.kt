package app.dice

import com.soldedor.android.feature.dice.DiceViewModel

/**
 * Action to load dice game data and settings.
 *
 * Calls DiceViewModel.loadGameSettings() and then refreshCryptoBalance().
 *
 * @param viewModel The DiceViewModel instance providing loading operations.
 */
class LoadDiceDataAction(
    private val viewModel: DiceViewModel,
) {
    /**
     * These run in sequence, so the balance refresh starts only after loadGameSettings returns.
     */
    suspend operator fun invoke() {
        viewModel.loadGameSettings()
        viewModel.refreshCryptoBalance()
    }
}
