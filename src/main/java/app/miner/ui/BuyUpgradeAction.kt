/*
 * Buys one miner upgrade from the server and writes the confirmed result into the view model's
 * state. The UI upgrade enum is mapped onto the model enum and sent with a new request id. On a
 * successful response the coin count and that upgrade's level and cost come from the server. A
 * combo-shield purchase also sets the shield charges to the new level. An unsuccessful response or
 * a failed call only sets an error message.
 */
package app.miner.ui

import app.context.AppContextHolder
import app.game.hub.GameHubClient
import app.model.MinerUpgradeType
import com.soldedor.android.R
import com.soldedor.android.feature.miner.MinerViewModel
import kotlinx.coroutines.flow.update
import java.util.UUID
import app.model.UpgradeType

/** Buys an upgrade and updates local upgrade/balance state. */
suspend fun BuyUpgradeAction(
    viewModel: MinerViewModel,
    upgradeType: UpgradeType,
) {
    val requestId = UUID.randomUUID().toString()
    // Every UpgradeType value has its own branch and there is no else, so a new value must be
    // mapped here before this compiles.
    val modelType =
        when (upgradeType) {
            UpgradeType.QUICK_EYE -> MinerUpgradeType.QUICK_EYE
            UpgradeType.GOLDEN_VISION -> MinerUpgradeType.GOLDEN_VISION
            UpgradeType.MINING_BOOST -> MinerUpgradeType.MINING_BOOST
            UpgradeType.SPEED_MASTER -> MinerUpgradeType.SPEED_MASTER
            UpgradeType.MORE_VEINS -> MinerUpgradeType.MORE_VEINS
            UpgradeType.GOLDEN_LUCK -> MinerUpgradeType.GOLDEN_LUCK
            UpgradeType.COMBO_SHIELD -> MinerUpgradeType.COMBO_SHIELD
            UpgradeType.COMBO_MULTIPLIER -> MinerUpgradeType.COMBO_MULTIPLIER
        }
    // The cast throws if the repository is not a GameHubClient.
    val gameRepository = viewModel.gameRepository as GameHubClient
    val result =
        gameRepository.buyMinerUpgrade(
            modelType,
            requestId,
        )
    // Adding the pair to the upgrades map replaces any entry already held for that type, and the
    // server balance is narrowed to an Int with toInt().
    result
        .onSuccess { response ->
            if (response.success) {
                // Update upgrade in gameState with server-confirmed values
                viewModel._state.update { state ->
                    state.copy(
                        gameState =
                            state.gameState.copy(
                                coins = response.newMidasBalance.toInt(),
                                upgrades =
                                    state.gameState.upgrades +
                                        (
                                            upgradeType to
                                                Upgrade(
                                                    upgradeType,
                                                    response.newLevel,
                                                    response.cost,
                                                )
                                        ),
                            ),
                    )
                }
                // This second update runs apart from the first, so a collector can briefly see the
                // new level with the old charge count.
                if (upgradeType == UpgradeType.COMBO_SHIELD) {
                    viewModel._state.update { state ->
                        state.copy(
                            gameState = state.gameState.copy(comboShieldCharges = response.newLevel),
                        )
                    }
                }
            } else {
                // Coins and upgrades stay as they were; only the error is set.
                viewModel._state.update { state ->
                    state.copy(
                        error = AppContextHolder.localizedContext(viewModel.context).getString(R.string.miner_error_upgrade_purchase_failed),
                    )
                }
            }
        }.onFailure {
            viewModel._state.update { state ->
                state.copy(
                    error = viewModel.context.getString(R.string.miner_error_upgrade_purchase_failed),
                )
            }
        }
}
