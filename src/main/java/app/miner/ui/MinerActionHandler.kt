package app.miner.ui

import com.soldedor.android.feature.miner.MinerViewModel
import java.math.BigDecimal
import app.model.UpgradeType

/** UI action dispatcher for upgrades and exchange actions. */
class MinerActionHandler(
    private val viewModel: MinerViewModel,
    private val action: Int,
) : (Any) -> Unit {
    /**
     * The argument must match the action's type, or the cast throws ClassCastException.
     */
    override fun invoke(arg: Any) {
        // Action 0 buys an upgrade; any other action exchanges Midas.
        when (action) {
            0 -> viewModel.buyUpgrade(arg as UpgradeType)
            else -> viewModel.exchangeMidas(arg as BigDecimal)
        }
    }
}
