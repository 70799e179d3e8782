/*
 * Maps an integer action code to a view-model call when invoked.
 */
package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel

@Suppress("FunctionName")
internal class MinerActionCallback(
    private val action: Int,
    private val viewModel: MinerViewModel
) : () -> Unit {
    override fun invoke() {
        // Codes 0 and 3 both toggle upgrades; any code outside 0 to 3, negative ones included,
        // hides the exchange dialog.
        when (action) {
            0 -> viewModel.toggleUpgrades()
            1 -> viewModel.showExchangeDialog()
            2 -> viewModel.resumeGame()
            3 -> viewModel.toggleUpgrades()
            else -> viewModel.hideExchangeDialog()
        }
    }
}
