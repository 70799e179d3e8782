/*
 * Triggers the view model's game-settings load each time it is invoked.
 */
package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel

@Suppress("FunctionName")
internal class LoadSettingsEffect(
    private val viewModel: MinerViewModel
) {
    suspend operator fun invoke() {
        viewModel.loadGameSettings()
    }
}
